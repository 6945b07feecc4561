package app.crosssell2

import app.mapping3.formatWebShopItemId
import app.productcard2.ProductCardsItem
import app.productlist2.insertAfterItem

/**
 * Inserts the cross-sell lane after the product card it belongs to, if that card is in the list.
 */
class InsertCrossSellLane(
    private val laneItem: CrossSellLaneViewData,
    private val crossSellLaneDelegate: CrossSellLaneDelegateImpl,
) : (List<Any?>) -> List<Any?> {
    /**
     * Returns the list unchanged when no product card matches the lane's product id.
     */
    override fun invoke(list: List<Any?>): List<Any?> {
        val targetProductCard = list.firstOrNull {
            // The card's id is formatted first, so it is compared in the same form as productId.
            it is ProductCardsItem<*> && it.productDetails().id.formatWebShopItemId() == laneItem.productId
        }
        return if (targetProductCard != null) {
            // The current column count is read on each call, so the lane is placed for the present
            // grid width.
            val numColumns = crossSellLaneDelegate.columnCount.state.value
            val cardTypes = crossSellLaneDelegate.cardTypes
            insertAfterItem(list, laneItem, targetProductCard, numColumns, cardTypes)
        } else {
            list
        }
    }
}
