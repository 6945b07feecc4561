package navargs

/** An ingredient of a recipe the user selected; its product, if any, goes to the ingredients screen. */
data class SelectedIngredient(val ingredient: Ingredient) {

    data class Ingredient(val productId: Long?)
}
