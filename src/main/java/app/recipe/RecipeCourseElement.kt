/*
 * Event parameter joining course names with commas, e.g. ["main", "side"] becomes "main,side".
 */
package app.recipe

import my.EventParamKey
import my.StringEventParam

class RecipeCourseElement(
    courses: List<String>,
) : StringEventParam(EventParamKey.RECIPE_COURSE) {
    override val value: String = courses.joinToString(",")
}
