/*
 * Provides the header row of the transactions list. Its inflated root is tagged "no_divider", and
 * bind routes clicks on the header's last-transactions view to the item's HeaderClickListener. The
 * listener is rewired on every bind, so a recycled header always calls the current item's
 * listener.
 */
package nl.ah.appie.evlenia.presentation.delegates

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.PurchaseStampsTransactionsHeaderItemBinding

class DorviRelTransactionsHeaderAdapterDelegate :
    AdapterDelegate<DorviRelTransactionsHeaderAdapterDelegate.TransactionsHeader>(
        TransactionsHeader::class
    ) {

    override fun onCreateViewHolder(parent: ViewGroup) =
        PurchaseStampsTransactionsHeaderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            root.tag = "no_divider"
        }.let {
            HeaderViewHolder(it)
        }

    class HeaderViewHolder(
        val binding: PurchaseStampsTransactionsHeaderItemBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {
        override fun bind(item: Any) {
            item as TransactionsHeader

            binding.headerLastTransactions.setOnClickListener {
                item.clickListener.onViewAllClick()
            }
        }
    }

    /**
     * As a data class, equality includes the listener, so headers with different listener
     * instances compare as different items.
     */
    data class TransactionsHeader(val clickListener: HeaderClickListener)

    interface HeaderClickListener {
        fun onViewAllClick()
    }
}
