/*
 * Splits list rows into Mandatory items, which carry an optional product card, a selection state
 * and two feature flags, and Optional items, which hold only a title and an ingredient id.
 */
package app.ingredient.selection

import app.label.text.ResourceString
import app.model.basket.ProductCardViewData

sealed class IngredientItem {
    data class Mandatory(
        val title: ResourceString,
        val completeIngredient: String,
        val product: ProductCardViewData?,
        val ingredientId: Long,
        val isSelected: Boolean,
        val isProductSearchForVagueTermsEnabled: Boolean,
        val isProductCardWithCheckboxEnabled: Boolean,
    ) : IngredientItem()

    data class Optional(
        val title: String,
        val ingredientId: Long,
    ) : IngredientItem()
}
