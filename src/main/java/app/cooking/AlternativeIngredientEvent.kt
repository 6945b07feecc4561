/*
 * Events the view model emits: going back, opening a product's detail, or choosing a product.
 */
package app.cooking

import app.checkout7.Product2

sealed interface AlternativeIngredientEvent {
    data object Back : AlternativeIngredientEvent
    data class ProductClicked(val product: Product2) : AlternativeIngredientEvent
    data class ProductSelected(val product: Product2) : AlternativeIngredientEvent
}
