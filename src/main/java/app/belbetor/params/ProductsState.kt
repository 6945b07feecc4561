/*
 * Load result for the alternatives screen: Loading, a possibly empty Success list, or Error.
 */
package app.belbetor.params

import app.model.basket.ProductCardViewData

sealed interface ProductsState {
    data object Loading : ProductsState

    data class Success(
        val products: List<ProductCardViewData>
    ) : ProductsState

    data class Error(
        val error: Exception
    ) : ProductsState
}
