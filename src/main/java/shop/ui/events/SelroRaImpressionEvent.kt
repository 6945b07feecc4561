/*
 * Same fields as SelroRaClickEvent; handlers distinguish them only by type.
 */
package shop.ui.events

import app.swipe.ItemRelativePosition
import selrora.SelroRaViewData

data class SelroRaImpressionEvent(
    val position: ItemRelativePosition,
    val selroRaViewData: SelroRaViewData
) : ViewEvent
