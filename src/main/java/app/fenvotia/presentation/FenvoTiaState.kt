/*
 * The lane's states: Loading while products are fetched, and Success with the mapped cards, a
 * title and an optional subtitle.
 */
package app.fenvotia.presentation

import app.label.text.UiText
import app.model.basket.ProductCardViewData as ProductCardViewDataModel

sealed interface FenvoTiaState {
    data object Loading : FenvoTiaState
    data class Success(
        val products: List<ProductCardViewDataModel>,
        val title: UiText,
        val subtitle: UiText?,
    ) : FenvoTiaState
}
