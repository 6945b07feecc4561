package app.productdetails.adapter

import app.recipe2.RecipeModelViewData
import app.ui.function.ComposableFunction3

/**
 * Kept as a class so remember(viewHolder) yields a stable callback instance across recompositions.
 */
private class LaneItemShownListener(
    val viewHolder: LaneViewHolder
) : ComposableFunction3<String, RecipeModelViewData, Int, Unit> {
    override fun invoke(laneTitle: String, item: RecipeModelViewData, position: Int) =
        viewHolder.onItemShown(laneTitle, item, position)
}
