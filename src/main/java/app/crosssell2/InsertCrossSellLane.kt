/*
 * Finds the first product card whose formatted webshop id equals the lane's productId and inserts
 * the lane after that card. Placement uses the delegate's column count and card types. When no
 * card matches, the input list is returned unchanged.
 */
package app.crosssell2

import app.mapping3.formatWebShopItemId
import app.model.basket.ProductCardViewData
import app.productlist2.ItemGridUtils.insertAfterItem
import shop.viewdata.CrossSellLaneViewData

/**
 * Inserts the cross-sell lane after the product card it belongs to, if that card is in the list.
 */
class InsertCrossSellLane(
    private val laneItem: CrossSellLaneViewData,
    private val crossSellLaneDelegate: CrossSellLaneDelegateImpl,
) : (List<Any?>) -> List<Any?> {
    override fun invoke(list: List<Any?>): List<Any?> {
        val targetProductCard = list.firstOrNull {
            it is ProductCardViewData && it.originalProduct.webshopId.formatWebShopItemId() == laneItem.productId
        }
        return if (targetProductCard != null) {
            // The column count is read when invoke runs, so placement follows the grid's current
            // width.
            val numColumns = crossSellLaneDelegate.cardGridColumnCountState.getState().value
            val cardTypes = crossSellLaneDelegate.cardTypes
            list.insertAfterItem(laneItem, targetProductCard, numColumns, cardTypes)
        } else {
            list
        }
    }
}
