/*
 * Reads onItemShown from the adapter on every call, so the shown event reaches the adapter's
 * callback with title, item and index unchanged.
 */
package app.discount.callbacks

import app.recipe2.RecipeModelViewData

/** Forwards a shown lane item to [FenvoTiaAdapter.onItemShown]. */
class LaneItemShownCallback(val adapter: FenvoTiaAdapter) : (String, RecipeModelViewData, Int) -> Unit {
    override fun invoke(
        laneTitle: String,
        item: RecipeModelViewData,
        index: Int,
    ) {
        adapter.onItemShown(laneTitle, item, index)
    }
}
