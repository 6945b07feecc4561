package app.compose.recycler

import app.swipe.ItemRelativePosition

/**
 * Ignores the item and list name; only the holder's countDataItems() value is used.
 */
class ItemPositionProducer : (BaseViewHolder, Any?, String?) -> ItemRelativePosition {
    override fun invoke(vh: BaseViewHolder, item: Any?, listName: String?): ItemRelativePosition {
        return ItemRelativePosition(
            vh.countDataItems(),
            null,
        )
    }
}
