/*
 * Three one-argument functions picked by index: index 0 turns a product card's webshop id into an
 * item id, 1 tests for ViewData, any other value tests whether a lane is Loaded.
 */
package app.teltelio.ui

import app.model.basket.ProductCardViewData
import app.mapping.createWebShopItemId
import shop.viewdata.ViewData
import app.home.LaneState

internal class FilterPredicateLambda(private val index: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?) : Any? {
        return when (index) {
            0 -> createWebShopItemId((p1 as ProductCardViewData).product.webshopId)
            1 -> p1 is ViewData
            else -> (p1 as LaneState) is LaneState.Loaded
        }
    }
}
