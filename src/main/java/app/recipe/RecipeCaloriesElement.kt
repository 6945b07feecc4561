/*
 * Analytics event parameter carrying a recipe's calorie count as a long value.
 */
package app.recipe

import my.EventParamKey
import my.LongEventParam

class RecipeCaloriesElement(
    val calories: Long,
) : LongEventParam(EventParamKey.RECIPE_CALORIES) {
    override val value = calories
}
