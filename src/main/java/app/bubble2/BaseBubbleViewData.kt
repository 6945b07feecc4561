package app.bubble2

/**
 * One page of a bubble collection as the story screen shows it: the collection it belongs to, its
 * title and its position within that collection. The three bubble kinds are the only subtypes.
 */
sealed class BaseBubbleViewData(
    open val collection: BubbleCollectionViewData,
    open val title: String,
    open val bubbleIndexInCollection: Int,
)
