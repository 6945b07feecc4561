/*
 * Shows the header above the filter links with FilterLinkHeaderViewHolder and a header layout.
 * This delegate binds no data of its own, and any two headers compare as the same item.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import holders.FilterLinkHeaderViewHolder
import lanes.FilterLinkHeaderItem
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class FilterLinkHeaderAdapterDelegate : AdapterDelegate<FilterLinkHeaderItem>(FilterLinkHeaderItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return FilterLinkHeaderViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_lane_recipe_filter_link_header, parent, false)
        )
    }

    override fun areItemsTheSame(oldItem: FilterLinkHeaderItem, newItem: FilterLinkHeaderItem): Boolean {
        // Every header is treated as the same item
        return true
    }
}
