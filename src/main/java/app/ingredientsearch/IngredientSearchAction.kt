/*
 * Closed set of ingredient-search actions: a recipe search carrying ingredient strings, or opening
 * scan-and-cook.
 */
package app.ingredientsearch

public sealed class IngredientSearchAction {
    public data class RecipeSearch(public val ingredients: List<String>) : IngredientSearchAction()

    public data object OpenScanAndCook : IngredientSearchAction()
}
