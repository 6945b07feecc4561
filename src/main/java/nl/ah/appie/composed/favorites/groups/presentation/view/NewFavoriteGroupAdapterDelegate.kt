/*
 * Supplies the single-span view holder for NewFavoriteGroupItem entries, wiring a no-argument
 * click action into it.
 */
package nl.ah.appie.composed.favorites.groups.presentation.view

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import an.FavoriteGroupImageViewHolder
import an.ViewModelActionFunction
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import databinding.NewFavoriteGroupItemBinding
import model.NewFavoriteGroupItem

class NewFavoriteGroupAdapterDelegate(
    onClick: ViewModelActionFunction
) : AdapterDelegate<BaseViewHolder, Any>(NewFavoriteGroupItem::class) {

    /**
     * This assignment compiles only if ViewModelActionFunction is a no-argument function type
     * returning Unit.
     */
    val onClick: () -> Unit = onClick

    /**
     * Returning true treats any two NewFavoriteGroupItem entries as the same item, so the diff
     * matches them by type alone.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true

    override fun getSpanSize(resources: Resources, position: Int) = position * 0 + 1

    override fun createViewHolder(parent: ViewGroup) = 
        FavoriteGroupImageViewHolder(
            binding = NewFavoriteGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick = onClick
        )
}
