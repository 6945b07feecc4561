/*
 * Renders the toggle row that shows or hides full slots. Any two toggle items count as the same
 * entry, so a rebind only flips the arrow and the label between the collapsed and expanded states.
 */
package nl.ah.appie.checkin.slotselector

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gr.ShowAllItemsBinding
import sr.ShowFullSlotsItem

internal class ShowFullSlotsAdapter : AdapterDelegate<ShowFullSlotsItem>(ShowFullSlotsItem::class) {

    override fun areItemsTheSame(oldItem: ShowFullSlotsItem, newItem: ShowFullSlotsItem): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup) = ToggleViewHolder(
        ShowAllItemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    internal inner class ToggleViewHolder(
        val binding: ShowAllItemsBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<ShowFullSlotsItem>(binding.root) {

        override fun bindInternal(item: ShowFullSlotsItem) {
            binding.apply {
                // When collapsed, the arrow sits at 0 degrees and the label offers to show full
                // slots. When expanded, the arrow turns 180 degrees and the label offers to hide
                // them.
                arrow.rotation = if (item.isCollapsed) 0.0f else 180.0f
                text.text = if (item.isCollapsed) {
                    root.context.getString(R.string.order_show_full_slots)
                } else {
                    root.context.getString(R.string.order_hide_full_slots)
                }
            }
        }
    }
}
