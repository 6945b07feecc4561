/*
 * Bundles a recipe id, its product selections and serving size.
 */
package recipe

data class SaveShoppableRecipeRequest(
    val recipeId: Long,
    val products: ArrayList<ProductIngredientSelection>,
    val servingSize: Int,
)
