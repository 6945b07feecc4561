package app.filter.model

import app.swipe.ItemRelativePosition

/**
 * The tracking positions of a shown list (the trackable item position helper): the items that are
 * reported to analytics ([AnalyticsAware]) are numbered in list order, other items (headers,
 * placeholders) get none. A presenter hands it each list it shows.
 */
class SectionIndexer {
    private var positions: List<ItemRelativePosition?> = emptyList()

    /** Numbers the trackable items of [viewData]; a list not loaded yet (null) clears the positions. */
    fun updatePositions(viewData: List<*>?) {
        var next = 0
        positions = viewData.orEmpty().map { if (it is AnalyticsAware) ItemRelativePosition(next++) else null }
    }

    /** The position of the item at [index] of the last list, or null when it is not tracked. */
    fun keyFor(index: Int): ItemRelativePosition? = positions.getOrNull(index)
}
