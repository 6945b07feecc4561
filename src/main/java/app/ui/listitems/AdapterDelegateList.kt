package app.ui.listitems

import androidx.recyclerview.widget.RecyclerView
import app.compose.recycler.BaseViewHolder
import app.swipe.ItemRelativePosition
import impression.RecyclerBinding

/**
 * Open Implementation of a [ScreenContentAdapter] that allows multiple ItemDelegates to be used by different BaseViewHolder types depending on the type of Item.
 */
internal open class AdapterDelegateList(delegates: List<AdapterDelegate<*, *>>) : ScreenContentAdapter<Any, BaseViewHolder>(
    delegates,
) {

    /**
     * Tracks the impressions of the bound items.
     */
    private var impressionTracker: RecyclerBinding<Any>? = null

    /**
     * Provides the impression data for an item and its position.
     */
    private var impressionDataProvider: ((Int, Any) -> ItemRelativePosition?)? = null

    /**
     * Lets delegates be passed inline, in the order that sets their view types.
     */
    constructor(vararg delegates: AdapterDelegate<*, *>) : this(delegates.toList())

    /** Shows [newItems] in place of the items shown. */
    fun updateItems(newItems: List<Any>) {
        items = newItems
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // A position past the end yields null, and then nothing is tracked or bound.
        val item = items.getOrNull(position)

        trackImpression(position, item)

        itemAdapter.apply {
            if (item != null) {
                findDelegate(item)?.bindViewHolder(item, viewHolder, null)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = items.getOrNull(position)

        trackImpression(position, item)

        itemAdapter.apply {
            if (item != null) {
                // Payloads are passed on. An item without a delegate is skipped here without an
                // error, while getItemViewType throws for it.
                findDelegate(item)?.bindViewHolder(item, viewHolder, payloads)
            }
        }
    }

    /**
     * Track the given [item] at [position].
     */
    private fun trackImpression(position: Int, item: Any?) {
        item ?: return
        // Tracking is off until bindImpressionTracking has run.
        if (impressionTracker == null) return

        // Falls back to the plain position when there is no provider or it returns null.
        val impressionData = impressionDataProvider?.invoke(position, item)
            ?: ItemRelativePosition(position)
        impressionTracker?.track(item, position, impressionData)
    }

    /**
     * Bind impression tracking with the given [recyclerView] using the provided [onImpression] and the optional [impressionDataProvider].
     */
    internal fun bindImpressionTracking(
        recyclerView: RecyclerView,
        onImpression: (impressionData: ItemRelativePosition?, item: Any) -> Unit,
        impressionDataProvider: ((Int, Any) -> ItemRelativePosition?)?,
    ) {
        // Calling this again replaces the tracker and the provider; only the latest binding
        // tracks.
        this.impressionDataProvider = impressionDataProvider
        impressionTracker = RecyclerBinding(recyclerView, ImpressionCallbackAdapter(onImpression))
    }
}
