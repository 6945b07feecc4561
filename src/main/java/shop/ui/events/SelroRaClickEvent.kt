/*
 * Pairs a relative position with SelroRaViewData as a ViewEvent.
 */
package shop.ui.events

import app.swipe.ItemRelativePosition
import selrora.SelroRaViewData

data class SelroRaClickEvent(
    val position: ItemRelativePosition,
    val selroRaViewData: SelroRaViewData
) : ViewEvent
