/*
 * Renders one quick-filter chip per filter group. bind wires the click first, then styles the chip
 * through updateSelectedStyle and updateTitle. A click flips the chip's look immediately, without
 * waiting for a rebind, and reports the group and its first option to onFilterChanged. Selected
 * chips show the group name in white with a close icon and the selected background. Unselected
 * chips show black text produced by FilterGroupFormatter on the ripple background.
 */
package nl.ah.appie.search.view.recyclerview.adapter.filter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.eldevex.albertheijn.R
import c80.FilterGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gh0.ViewFinder
import hp.ViewInflater
import jf0.FilterItem
import lf0.QuickFilterItem
import bv.QuickFilterItemBinding
import xy.FilterGroupFormatter

class QuickFiltersAdapterDelegate(
    private val onFilterChanged: (FilterGroup, FilterItem.Option) -> Unit
) : AdapterDelegate<QuickFilterItem, DelegateViewHolder>(QuickFilterItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.quick_filter_item, parent, false)
        val filterTitle = ViewFinder.findChildViewById(view, R.id.filter_title) as TextView?
        if (filterTitle == null) {
            val resourceName = view.resources.getResourceName(R.id.filter_title)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root is cast to LinearLayout, which throws if the layout root has another type.
        return QuickFilterViewHolder(
            QuickFilterItemBinding(view as LinearLayout, filterTitle, 1),
            onFilterChanged
        )
    }

    /**
     * Chips are matched by group id, so a chip keeps its identity when its selection or title
     * changes.
     */
    override fun areItemsTheSame(oldItem: QuickFilterItem, newItem: QuickFilterItem) =
        oldItem.filterGroup.id == newItem.filterGroup.id

    class QuickFilterViewHolder(
        private val binding: QuickFilterItemBinding,
        private val onFilterChanged: (FilterGroup, FilterItem.Option) -> Unit
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            item as QuickFilterItem
            // The handler uses the item captured at this bind, so it reads the selected flag as
            // bound.
            itemView.setOnClickListener { handleClick(item, this) }
            updateSelectedStyle(item.selected)
            updateTitle(item)
        }

        fun updateSelectedStyle(selected: Boolean) {
            // A resource id of 0 leaves that compound drawable slot empty, which removes the close
            // icon when unselected.
            val drawableRight = if (selected) R.drawable.ic_close_white_small else 0
            binding.filterTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                drawableRight,
                0
            )
            binding.root.setBackgroundResource(
                if (selected) {
                    R.drawable.filter_button_selected
                } else {
                    R.drawable.filter_button_ripple
                }
            )
        }

        /**
         * with(item) makes selected and filterGroup resolve to the item's properties.
         */
        fun updateTitle(item: QuickFilterItem) = with(item) {
            if (selected) {
                binding.filterTitle.setTextColor(Color.WHITE)
                binding.filterTitle.text = filterGroup.name
            } else {
                binding.filterTitle.setTextColor(Color.BLACK)
                // The formatted title is used only in the unselected state.
                binding.filterTitle.text =
                    FilterGroupFormatter.format(filterGroup, binding.root.context)
            }
        }

        companion object {
            /**
             * This value serves as the index of the option sent on click, which is always the
             * group's first option.
             */
            private const val DEFAULT_COUNT = 0

            /**
             * The title logic is repeated here for the toggled value because updateTitle reads
             * selected from the item, and a click does not change the item.
             */
            private fun handleClick(item: QuickFilterItem, holder: QuickFilterViewHolder) {
                val newSelected = !item.selected
                holder.updateSelectedStyle(newSelected)
                val filterGroup = item.filterGroup
                if (newSelected) {
                    holder.binding.filterTitle.setTextColor(Color.WHITE)
                    holder.binding.filterTitle.text = filterGroup.name
                } else {
                    holder.binding.filterTitle.setTextColor(Color.BLACK)
                    holder.binding.filterTitle.text = FilterGroupFormatter.format(
                        filterGroup,
                        holder.binding.root.context
                    )
                }
                // An empty options list makes the index lookup throw. The option carries the
                // item's bound selected flag.
                holder.onFilterChanged(
                    item.filterGroup,
                    FilterItem.Option(
                        option = item.filterGroup.options[DEFAULT_COUNT],
                        selected = item.selected
                    )
                )
            }
        }
    }
}
