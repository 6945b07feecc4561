/*
 * A lane of large product cards, keyed by a single product id.
 */
package shop.viewdata

import app.model.basket.LargeProductCardViewData

data class CrossSellLaneViewData(
  val productId: String,
  val products: List<LargeProductCardViewData>
)
