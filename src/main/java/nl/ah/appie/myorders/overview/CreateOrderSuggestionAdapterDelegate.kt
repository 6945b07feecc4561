/*
 * Renders CreateOrderSuggestionItem rows with Jetpack Compose inside a delegate-based list
 * adapter. Each holder wraps a ComposeView whose content is set on bind, and the composition is
 * released when the holder is recycled.
 */
package nl.ah.appie.myorders.overview

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import overviewmodel.CreateOrderSuggestionItem

class CreateOrderSuggestionAdapterDelegate :
    AdapterDelegate<CreateOrderSuggestionItem, DelegateViewHolder>(CreateOrderSuggestionItem::class) {

    /**
     * Identity is the item id; because contents always compare equal, an item with the same id
     * keeps its current composition.
     */
    override fun areItemsTheSame(
        oldItem: CreateOrderSuggestionItem,
        newItem: CreateOrderSuggestionItem,
    ): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: CreateOrderSuggestionItem,
        newItem: CreateOrderSuggestionItem,
    ): Boolean =
        true

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        ComposeViewHolder(ComposeView(parent.context))

    /**
     * The cast expects only this delegate's own ComposeViewHolder here; disposing frees the
     * composition before the holder is reused, and the next bind recomposes through setContent.
     */
    override fun onViewRecycled(holder: DelegateViewHolder) {
        (holder as ComposeViewHolder).composeView.disposeComposition()
    }

    class ComposeViewHolder(
        val composeView: ComposeView,
    ) : BaseBoundViewHolder<CreateOrderSuggestionItem>(composeView) {

        // The composition is disposed manually in onViewRecycled
        init {
            // Apart from recycling, this strategy also releases the composition when the lifecycle
            // of the hosting view tree is destroyed.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        override fun bind(item: CreateOrderSuggestionItem) {
            // Each bind replaces the whole content with a composable built from the new item.
            composeView.setContent {
                CreateOrderSuggestionContent(
                    model = item,
                )
            }
        }
    }
}
