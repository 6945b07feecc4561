package app.list.position

import app.swipe.ItemRelativePosition

/** A list card's position among the cards: its grid index less the [leadingItems] drawn above the cards. */
class ItemRelativeHandler(
    private val leadingItems: Int,
) : (Int, Any?) -> ItemRelativePosition {
    override fun invoke(index: Int, item: Any?): ItemRelativePosition =
        ItemRelativePosition((index - leadingItems).coerceAtLeast(0))
}
