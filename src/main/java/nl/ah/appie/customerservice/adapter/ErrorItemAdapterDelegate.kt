/*
 * Shows an ErrorItem as a progress indicator driven by the item's state, with a retry button. The
 * delegate hands its onRetryClick to each holder it creates. bind converts the state with
 * toIndicatorState and installs a LoadFailedButtonClickListener built from the holder and the
 * bound item. Items are matched by id.
 */
package nl.ah.appie.customerservice.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import commonbinding.ProgressItemLayoutBinding
import items.ErrorItem
import progressstate.toIndicatorState

/**
 * An error view item
 */
class ErrorItemAdapterDelegate(
    val onRetryClick: (errorItem: ErrorItem) -> Unit
) : AdapterDelegate<ErrorItem>(ErrorItem::class) {

    override fun areItemsTheSame(oldItem: ErrorItem, newItem: ErrorItem) = oldItem.id == newItem.id

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        ErrorItemViewHolder(ProgressItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            root.tag = "no_divider"
        }, onRetryClick)

    class ErrorItemViewHolder(
        val binding: ProgressItemLayoutBinding,
        val retryClickHandler: (errorItem: ErrorItem) -> Unit
    ) : BaseBoundViewHolder<ErrorItem>(binding.root) {

        override fun bind(item: ErrorItem) {
            val error = item
            binding.progress.applyStateWithVisibilityChangeBlock(error.state.toIndicatorState())
            // The button listener is rebuilt on every bind, so it refers to the error item now
            // shown, not one from an earlier bind.
            binding.progress.setOnButtonClickListener(LoadFailedButtonClickListener(this, error))
        }
    }
}
