package app.productdetails.adapter

import app.recipe2.RecipeModelViewData
import app.ui.function.ComposableFunction3

/**
 * Note the argument order differs from the shown-listener: item, position, then lane title.
 */
private class LaneItemClickListener(
    val viewHolder: LaneViewHolder
) : ComposableFunction3<RecipeModelViewData, Int, String, Unit> {
    override fun invoke(item: RecipeModelViewData, position: Int, laneTitle: String) =
        viewHolder.onItemClick(item, position, laneTitle)
}
