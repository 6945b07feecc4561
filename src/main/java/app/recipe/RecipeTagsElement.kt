/*
 * Event parameter of tags joined by commas; an empty list gives an empty string.
 */
package app.recipe

import my.EventParamKey
import my.StringEventParam

class RecipeTagsElement(
    tags: List<String>,
) : StringEventParam(EventParamKey.RECIPE_TAGS) {
    override val value: String = tags.joinToString(",")
}
