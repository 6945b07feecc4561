/*
 * Wraps LaneViewHolder's item-shown callback as a Function3, passing lane title, item and position
 * straight through to viewHolder.onItemShown.
 */
package app.productdetails.adapter

import app.recipe2.RecipeModelViewData
import kotlin.jvm.functions.Function3

private class LaneItemShownListener(
    val viewHolder: LaneViewHolder
) : Function3<String, RecipeModelViewData, Int, Unit> {
    override fun invoke(laneTitle: String, item: RecipeModelViewData, position: Int) =
        viewHolder.onItemShown(laneTitle, item, position)
}
