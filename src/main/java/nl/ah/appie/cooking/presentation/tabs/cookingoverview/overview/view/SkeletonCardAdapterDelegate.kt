/*
 * Shows each SkeletonCardItem through a SkeletonCardViewHolder over the item_skeleton_card layout.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import carditems.SkeletonCardItem
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import viewholders.SkeletonCardViewHolder

class SkeletonCardAdapterDelegate : AdapterDelegate<SkeletonCardItem>(SkeletonCardItem::class) {

    /**
     * Returning false makes every comparison report changed contents, so skeleton cards count as
     * changed on each update.
     */
    override fun areContentsTheSame(oldItem: SkeletonCardItem, newItem: SkeletonCardItem): Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        SkeletonCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_skeleton_card, parent, false))
}
