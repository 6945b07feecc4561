/*
 * Shows the single toggle row that expands or collapses the order list. onCreateViewHolder
 * inflates the row, and bind sets its title text and arrow rotation from the item's isCollapsed
 * flag. Tapping the row hands the item to OrderClickListener.onShowAllClick.
 */
package nl.ah.appie.checkin.reopen.merge

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.DelegateViewHolder
import fl0.AdapterDelegate
import gr.ShowAllItemsBinding
import rr.OrderClickListener
import rr.ShowAllItem

class ShowAllItemsAdapter(
    private val clickListener: OrderClickListener
) : AdapterDelegate<ShowAllItem>(ShowAllItem::class) {

    /**
     * Any two ShowAllItem values count as the same entry, so a flip of isCollapsed is treated as a
     * change to the existing row rather than a removal and an insertion.
     */
    override fun areItemsTheSame(oldItem: ShowAllItem, newItem: ShowAllItem): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = ShowAllItemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShowAllItemsViewHolder(binding, clickListener)
    }

    inner class ShowAllItemsViewHolder(
        private val binding: ShowAllItemsBinding,
        private val clickListener: OrderClickListener
    ) : DelegateViewHolder.BaseBoundViewHolder<ShowAllItem>(binding.root) {

        override fun bind(item: ShowAllItem) {
            val context = binding.root.context

            binding.root.setOnClickListener { clickListener.onShowAllClick(item) }

            // When collapsed, the arrow sits at 0° with the show-all text. When expanded, it turns
            // 180° and shows the collapse text. Both branches set the rotation, so a recycled
            // holder never keeps the old angle.
            if (item.isCollapsed) {
                binding.mergeOrderShowAllIcon.rotation = 0f
                binding.mergeOrderShowAllTitle.text =
                    context.getString(R.string.merge_order_show_all_orders)
            } else {
                binding.mergeOrderShowAllIcon.rotation = 180f
                binding.mergeOrderShowAllTitle.text =
                    context.getString(R.string.merge_order_collapse_orders)
            }
        }
    }
}
