/*
 * Binds FavoriteGroupItem entries to view holders built from an inflated row binding and the click
 * callback.
 */
package nl.ah.appie.composed.favorites.groups.presentation.view

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import an.FavoriteGroupItemViewHolder
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import databinding.FavoriteGroupItemBinding
import groupmodel.FavoriteGroupItem

class FavoriteGroupAdapterDelegate(
    onClick: (FavoriteGroupItem) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(FavoriteGroupItem::class) {

    val onClick: (FavoriteGroupItem) -> Unit = onClick

    /**
     * Both casts assume FavoriteGroupItem, and any other item type throws ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = 
        (oldItem as FavoriteGroupItem).id == (newItem as FavoriteGroupItem).id

    /**
     * The position term is multiplied away, so every position gets span 1; for example, position 7
     * gives 7*0+1 = 1.
     */
    override fun getSpanSize(resources: Resources, position: Int) = position * 0 + 1

    /**
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
     */
    override fun createViewHolder(parent: ViewGroup) = 
        FavoriteGroupItemViewHolder(
            binding = FavoriteGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick = onClick
        )
}
