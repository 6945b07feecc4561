/*
 * Shows one filter link in a lane as a title and an icon, and sends taps to the onClick callback
 * with the bound item. The layout is inflated first and then bound through
 * NewOrderItemBinding.bind, so that layout must contain the title and icon views the binding
 * expects.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import lanes.FilterLinkItem
import orderbinding.NewOrderItemBinding
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder

class FilterLaneAdapterDelegate(
    private val onClick: (FilterLinkItem) -> Unit,
) : AdapterDelegate<FilterLinkItem>(FilterLinkItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lane_recipe_filter_link_item, parent, false)
        return FilterLaneViewHolder(
            binding = NewOrderItemBinding.bind(view),
            onClick = onClick
        )
    }

    inner class FilterLaneViewHolder(
        private val binding: NewOrderItemBinding,
        private val onClick: (FilterLinkItem) -> Unit,
    ) : BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            item as FilterLinkItem
            // Set again on each bind, so a recycled holder reports its current item.
            binding.root.setOnClickListener {
                onClick(item)
            }
            binding.title.text = item.title
            binding.icon.setImageResource(item.iconRes)
        }
    }
}
