/*
 * Wraps LaneViewHolder's item-click callback as a Function3 object, forwarding item, position and
 * lane title unchanged to viewHolder.onItemClick.
 */
package app.productdetails.adapter

import app.recipe2.RecipeModelViewData
import kotlin.jvm.functions.Function3

private class LaneItemClickListener(
    val viewHolder: LaneViewHolder
) : Function3<RecipeModelViewData, Int, String, Unit> {
    override fun invoke(item: RecipeModelViewData, position: Int, laneTitle: String) =
        viewHolder.onItemClick(item, position, laneTitle)
}
