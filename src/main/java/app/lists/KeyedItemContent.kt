package app.lists

/** A lazy list item's content under its key and index (app/feed/content/PositionProductDispatcher builds it). */
class KeyedItemContent(val content: Function2<*, *, *>, val key: String, val index: Int)
