package app.belbetor.mapping

import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.belbetor.popups.views.PopupItem

/**
 * Converts domain [Item] into [PopupItem.ProductItem].
 */
abstract class ItemMapper {
    /**
     * Implementations turn one scanned item into the popup's product row, including promo header,
     * tags, price and count.
     */
    abstract fun mapItem(item: Item): PopupItem.ProductItem
}
