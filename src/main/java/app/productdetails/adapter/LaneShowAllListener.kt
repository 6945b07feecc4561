/*
 * Turns a show-all click into viewHolder.onShowAllClick, dropping the LaneSection and passing the
 * lane captured at construction plus the title.
 */
package app.productdetails.adapter

import app.recipe2.RecipesLaneViewData
import lane.item.LaneSection

private class LaneShowAllListener(
    val viewHolder: LaneViewHolder,
    val lane: RecipesLaneViewData
) : Function2<LaneSection, String, Unit> {
    override fun invoke(section: LaneSection, laneTitle: String) {
        viewHolder.onShowAllClick(lane, laneTitle)
    }
}
