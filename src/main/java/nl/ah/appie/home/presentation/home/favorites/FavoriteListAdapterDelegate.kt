/*
 * Supplies favorite list rows to a list adapter by binding each FavoriteListOverviewViewData to a
 * FavoriteListsLaneViewHolder. Taps are routed through a FavoriteClickListener built from the
 * delegate, the item and the holder.
 */
package nl.ah.appie.home.presentation.home.favorites

import app.ui.listitems.AdapterDelegate
import android.view.ViewGroup
import app.home2.FavoriteEvent
import favorites2.FavoriteListOverviewViewData
import app.favorites2.FavoriteClickListener
import app.favorites2.FavoriteListsLaneViewHolder
import app.helpers.ImageDimensionMeasureHelper
import app.compose.recycler.BaseViewHolder

class FavoriteListAdapterDelegate(
    @JvmField val onFavoriteUIEvent: (FavoriteEvent) -> Unit) : AdapterDelegate<BaseViewHolder, FavoriteListOverviewViewData>(FavoriteListOverviewViewData::class) {

    /**
     * One helper is shared by every holder this delegate creates.
     */
    private val childImageViewDimensionMeasureHelper = ImageDimensionMeasureHelper()

    override fun areItemsTheSame(oldItem: FavoriteListOverviewViewData, newItem: FavoriteListOverviewViewData): Boolean = oldItem.id == newItem.id

    override fun bindViewHolder(item: Any, holder: BaseViewHolder, payloads: List<Any>?) {
        // These casts throw ClassCastException if the item or the holder is of another type.
        item as FavoriteListOverviewViewData
        holder as FavoriteListsLaneViewHolder
        holder.bind(item)
        val setOnClickListener = FavoriteClickListener(this, item, holder)
        // The listener is replaced on each bind, so a recycled view carries its current item
        // rather than the one it held before.
        holder.itemView.setOnClickListener(setOnClickListener)
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = FavoriteListsLaneViewHolder.build(parent, childImageViewDimensionMeasureHelper)
}
