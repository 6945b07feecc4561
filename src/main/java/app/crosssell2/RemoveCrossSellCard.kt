package app.crosssell2

import app.productlist2.ItemGridUtils.insertAfterItem
import shop.viewdata.CrossSellLaneViewData

/**
 * Removes the cross-sell card from the list and inserts it again next to the given item.
 */
class RemoveCrossSellCard(
    private val cardToRemove: CrossSellLaneViewData,
    private val laneItemToInsert: Any?,
    private val width: Int,
    private val crossSellLaneDelegate: CrossSellLaneDelegateImpl,
) : (List<Any?>) -> List<Any?> {
    /**
     * Works on a copy so the caller's list is left as it was.
     */
    override fun invoke(list: List<Any?>): List<Any?> {
        val list1 = list.toMutableList()
        // Removes only the first element equal to the card.
        list1.remove(cardToRemove)
        val cardTypes = crossSellLaneDelegate.cardTypes
        // The card is gone from list1 by now, so placement after it depends on how insertAfterItem
        // treats a missing anchor.
        return list1.insertAfterItem(cardToRemove, laneItemToInsert, width, cardTypes)
    }
}
