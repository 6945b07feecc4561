/*
 * Shows a full-row error or empty state in the transactions list. The three ErrorItem variants
 * choose the title, the message and whether the retry button is visible. Only BackendIssueError
 * carries a RetryListener, and the button forwards clicks to it for that variant alone. After
 * layout, the row compares itself with the parent RecyclerView and, when it is the adapter's final
 * item, raises its minimum height to fill the space below it.
 */
package nl.ah.appie.evlenia.presentation.delegates

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import bindings.PurchaseStampsTransactionsErrorItemBinding
import com.eldevex.albertheijn.R

class DorviRelTransactionsErrorAdapterDelegate :
    AdapterDelegate<DorviRelTransactionsErrorAdapterDelegate.ErrorItem>(
        ErrorItem::class
    ) {

    override fun onCreateViewHolder(parent: ViewGroup) =
        PurchaseStampsTransactionsErrorItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // The root is tagged with the same "no_divider" value the header row uses.
            root.tag = "no_divider"
        }.let {
            ErrorViewHolder(it)
        }

    class ErrorViewHolder(
        val binding: PurchaseStampsTransactionsErrorItemBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            item as ErrorItem

            // When this is the last item, stretch it over the remaining height of the list
            binding.root.doOnLayout {
                // Example: a list 1000 tall with a 200-tall row ending at 600 gives a remainder of
                // 400, so minimumHeight becomes 600. A negative remainder, or a row that is not
                // last, resets it to 0 so a recycled holder never keeps a stretched height.
                val parentRecyclerView = recyclerView!!
                val adapter = parentRecyclerView.adapter!!
                val isLastItem = adapter.itemCount - 1 == h()
                val remainingHeight = parentRecyclerView.height - binding.root.bottom
                if (isLastItem && remainingHeight >= 0) {
                    binding.root.minimumHeight = binding.root.height + remainingHeight
                } else {
                    binding.root.minimumHeight = 0
                }
            }

            // ErrorItem is sealed, so this when must cover every variant; a new variant needs a
            // branch here.
            when (item) {
                is ErrorItem.BackendIssueError -> {
                    binding.dorviRelErrorStateTitle.setText(R.string.backend_issue_title)
                    binding.dorviRelErrorStateMessage.setText(R.string.backend_issue_message)
                    binding.dorviRelErrorStateRetryButton.isVisible = true
                }
                is ErrorItem.GenericErrorItem -> {
                    binding.dorviRelErrorStateTitle.setText(R.string.purchase_stamps_generic_error_state_transactions_title)
                    binding.dorviRelErrorStateMessage.setText(R.string.purchase_stamps_generic_error_state_transactions_message)
                    binding.dorviRelErrorStateRetryButton.isGone = true
                }
                is ErrorItem.EmptyStateItem -> {
                    binding.dorviRelErrorStateTitle.setText(R.string.purchase_stamps_overview_empty_title)
                    binding.dorviRelErrorStateMessage.setText(R.string.purchase_stamps_overview_empty_text)
                    binding.dorviRelErrorStateRetryButton.isGone = true
                }
            }
            // The listener is replaced on every bind; for the other two variants the button is
            // gone and the click does nothing.
            binding.dorviRelErrorStateRetryButton.setOnClickListener {
                if (item is ErrorItem.BackendIssueError) {
                    item.retryListener.onRetry()
                }
            }
        }
    }

    /**
     * BackendIssueError is a class because it holds a listener; the other two variants carry no
     * data and are singletons.
     */
    sealed class ErrorItem {
        class BackendIssueError(val retryListener: RetryListener) : ErrorItem()
        object GenericErrorItem : ErrorItem()
        object EmptyStateItem : ErrorItem()
    }

    interface RetryListener {
        fun onRetry()
    }
}
