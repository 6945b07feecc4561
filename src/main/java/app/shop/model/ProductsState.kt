/*
 * Products list states: loading, an error holding a ProgressIndicatorState, or success with cards
 * plus a separately stored total count.
 */
package app.shop.model

import app.model.basket.SmallProductCardViewData
import evteTro.presenter.ProgressIndicatorState

sealed class ProductsState {
  data object Loading : ProductsState()
  data class Error(val error: ProgressIndicatorState) : ProductsState()
  data class Success(
    val products: List<SmallProductCardViewData>,
    val totalProductCount: Int
  ) : ProductsState()
}
