/*
 * Gives each grid position a column span taken from the list item delegate whose view type matches
 * that position. The observer supplies the adapter, the resources and the column count, and each
 * call walks the delegate controller's delegates until the view type matches.
 */
package app.swipe

import androidx.recyclerview.widget.GridLayoutManager
import app.compose.recycler.ComposeItemProvider
import logging.Logger

internal class GridSpanSizeLookup(private val observer: SpanSizeAdapterObserver) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = observer.resolvedAdapter
        val controller = (adapter as ComposeItemProvider<*>).itemAdapter
        val resources = observer.context.resources

        // Positions at or past the resolved adapter's item count take their view type from the
        // observer's plain adapter reference.
        val viewType = observer.resolvedAdapter.run {
            when {
                position < itemCount -> getItemViewType(position)
                else -> observer.adapter.getItemViewType(position)
            }
        }
        for (delegate in controller.delegates) {
            if (delegate.viewType != viewType) {
                continue
            }
            // A span wider than the grid is clamped, so with 2 columns a delegate asking for 3
            // gets 2 and a warning is logged.
            val spanCount = observer.spanCount
            val spanSize = delegate.getSpanSize(resources, spanCount)
            return when {
                spanSize > spanCount -> spanCount.also {
                    Logger.warn("Returned span size ($spanSize) was larger than the full width span size ($spanCount)")
                }
                else -> spanSize
            }
        }
        // -1 is returned when no delegate has the position's view type.
        return -1
    }
}
