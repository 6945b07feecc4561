package app.recipe

import my.EventParamKey
import my.LongEventParam

/**
 * Used to track the identifier of the recipe.
 */
class RecipeIdElement(
    val recipeId: Long,
) : LongEventParam(EventParamKey.RECIPE_ID) {
    /**
     * The identifier is sent unchanged as a Long parameter.
     */
    override val value = recipeId
}
