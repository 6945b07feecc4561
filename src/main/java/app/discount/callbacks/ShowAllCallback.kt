package app.discount.callbacks

import lane.item.LaneSection
import app.recipe2.RecipesLaneViewData

/** Forwards a "show all" click of [item] to [FenvoTiaAdapter.onClickShowAll]; the section is ignored. */
class ShowAllCallback(
    val adapter: FenvoTiaAdapter,
    val item: RecipesLaneViewData,
) : (LaneSection, String) -> Unit {

    /**
     * The section is dropped. Only the captured lane item and the title are passed on.
     */
    override fun invoke(section: LaneSection, laneTitle: String) {
        adapter.onClickShowAll(item, laneTitle)
    }
}
