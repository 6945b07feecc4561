/*
 * Smart shop lane events for opening an item and for its impression, each with the lane title and
 * the item's relative position.
 */
package app.home2

import app.swipe.ItemRelativePosition
import ixnobex.SelroRaItem

sealed class SmartShopEvent {
    data class OnOpenSmartShopItem(
        val selroRaItem: SelroRaItem,
        val itemPosition: ItemRelativePosition,
        val laneTitle: String,
    ) : SmartShopEvent()

    data class OnSmartShopItemImpression(
        val laneTitle: String,
        val zalbeBexSelroRaLaneItemViewData: SelroRaItem,
        val itemRelativePosition: ItemRelativePosition,
    ) : SmartShopEvent()

}
