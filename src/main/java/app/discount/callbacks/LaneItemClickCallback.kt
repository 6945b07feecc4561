package app.discount.callbacks

import app.recipe2.RecipeModelViewData

/** Forwards a click on a lane item to [FenvoTiaAdapter.onClickItem]. */
class LaneItemClickCallback(val adapter: FenvoTiaAdapter) : (RecipeModelViewData, Int, String) -> Unit {
    /**
     * Only the argument order changes. The call goes straight to the adapter's own callback, fixed
     * at construction.
     */
    override fun invoke(
        item: RecipeModelViewData,
        index: Int,
        laneTitle: String,
    ) {
        adapter.onClickItem(item, index, laneTitle)
    }
}
