/*
 * Shows each check-in order in a recycler list by wrapping a new ComposeView in a SlotHolder,
 * which puts SlotContent for that order into the view when it is bound.
 */
package nl.ah.appie.checkin.slotselector.slotscontainer

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import tr.CheckInOrder

/**
 * [AdapterDelegate] for [CheckInOrder] items, each shown in a [ComposeView].
 */
class SlotsContainerAdapter : AdapterDelegate<Any>(CheckInOrder::class) {
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // Each holder gets its own ComposeView built from the parent's context and not yet
        // attached to it.
        return SlotHolder(ComposeView(parent.context))
    }

    /**
     * Drops any composition still held by the reused ComposeView.
     */
    override fun onBindViewHolder(holder: DelegateViewHolder) {
        (holder as SlotHolder).composeView.disposeComposition()
    }

    /**
     * Provides compose view to hold the [SlotContent] provided
     */
    class SlotHolder(val composeView: ComposeView) : DelegateViewHolder.BaseBoundViewHolder<Any>(composeView) {

        init {
            // The composition is released when the view leaves the window or when the recycler
            // pool lets go of the holder.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }

        override fun bind(item: Any) {
            // The cast throws ClassCastException for any item that is not a CheckInOrder.
            val order = item as CheckInOrder
            composeView.setContent {
                SlotContent(order)
            }
        }
    }
}
