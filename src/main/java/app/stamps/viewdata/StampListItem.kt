package app.stamps.viewdata

/**
 * uniqueId lets list diffing tell items apart across updates.
 */
internal interface StampListItem {
    val uniqueId: String
}
