/*
 * Shows a loading placeholder lane. It reuses SeeAllLaneViewHolder with the loading layout, and
 * any two loading items compare as the same item.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import holders.SeeAllLaneViewHolder
import lanes.LoadingLaneItem
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class LoadingLaneAdapterDelegate : AdapterDelegate<LoadingLaneItem>(LoadingLaneItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return SeeAllLaneViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_lane_loading, parent, false)
        )
    }

    override fun areItemsTheSame(oldItem: LoadingLaneItem, newItem: LoadingLaneItem): Boolean {
        // Every loader is treated as the same item
        return true
    }
}
