/*
 * Ties a required ingredient, product and action into one selection, all three used by equality,
 * hash and text form.
 */
package app.model4

class RecipeShoppableSelection(
  val ingredient: RecipeShoppableSelectionIngredient,
  val product: RecipeShoppableSelectionProduct,
  val action: RecipeShoppableSelectionAction
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecipeShoppableSelection) return false
    if (ingredient != other.ingredient) return false
    if (product != other.product) return false
    if (action != other.action) return false
    return true
  }

  /**
   * Expands to 961 * ingredient hash + 31 * product hash + action hash, in Int arithmetic that may
   * wrap.
   */
  override fun hashCode(): Int {
    var result = ingredient.hashCode()
    result = 31 * result + product.hashCode()
    result = 31 * result + action.hashCode()
    return result
  }

  override fun toString(): String =
      "RecipeShoppableSelection(ingredient=$ingredient, product=$product, action=$action)"
}
