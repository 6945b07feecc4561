/*
 * Favorites list view that turns off change animations when built and adds swipe-to-remove through
 * setup. setup must be called after an adapter is set: a null adapter, or one that is not a
 * BaseListAdapter, makes it throw IllegalArgumentException.
 */
package nl.ah.appie.favorites.list.favoritelistview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import favoritemodel.FavoriteListItem
import listadapter.BaseListAdapter
import nl.ah.appie.util.grid.disableChangeAnimations
import swipe.SwipeToRemoveCallback

class FavoritesRecyclerView(
    context: Context,
    set: AttributeSet?
) : RecyclerView(context, set, 0) {

    init {
        disableChangeAnimations()
    }

    fun setup(onItemRemoveListener: (FavoriteListItem) -> Unit) {
        // Attaches swipe-to-remove handling to the list
        (adapter as? BaseListAdapter<*>)?.let {
            // The callback reports the swiped item to onItemRemoveListener.
            SwipeToRemoveCallback(it, context, onItemRemoveListener)
                .let(::ItemTouchHelper)
                .attachToRecyclerView(this)

        } ?: throw (IllegalArgumentException("Adapter for ListRecyclerView must be a BaseListAdapter"))
    }
}
