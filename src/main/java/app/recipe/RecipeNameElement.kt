/*
 * Event parameter holding the recipe name as given, which may be empty.
 */
package app.recipe

import my.EventParamKey
import my.StringEventParam

class RecipeNameElement(
    firebaseParamValue: String,
) : StringEventParam(EventParamKey.RECIPE_NAME) {
    override val value: String = firebaseParamValue
}
