/*
 * Event parameter for recipe cooking time, widening the Int to Long.
 */
package app.recipe

import my.EventParamKey
import my.LongEventParam

class RecipeCookingTimeElement(
    val cookingTime: Int,
) : LongEventParam(EventParamKey.RECIPE_COOKING_TIME) {
    override val value = cookingTime.toLong()
}
