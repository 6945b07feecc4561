package app.cooking

import app.checkout7.Product

/**
 * Events emitted by the alternative ingredient screen through the view model's events flow.
 */
sealed interface AlternativeIngredientEvent {
    data object Back : AlternativeIngredientEvent
    data class ProductClicked(val product: Product) : AlternativeIngredientEvent
    data class ProductSelected(val product: Product) : AlternativeIngredientEvent
}
