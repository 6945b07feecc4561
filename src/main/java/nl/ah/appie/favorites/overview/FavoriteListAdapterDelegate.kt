/*
 * Adapter delegate for favorite list rows. It matches rows by list id and gives each row one grid
 * span.
 */
package nl.ah.appie.favorites.overview

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FavoriteListItemBinding
import favoritemodel.FavoriteList
import fl0.AdapterDelegate
import overviewholder.FavoriteListViewHolder

class FavoriteListAdapterDelegate
    : AdapterDelegate<FavoriteList>(modelClass = FavoriteList::class) {

    // The binding is inflated with attachToParent false, because RecyclerView attaches item views
    // itself.
    override fun onCreateViewHolder(parent: ViewGroup) = FavoriteListViewHolder(
        FavoriteListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        null
    )

    override fun areItemsTheSame(oldItem: FavoriteList, newItem: FavoriteList): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: FavoriteList, newItem: FavoriteList): Boolean {
        // Always false, so a list that keeps its id is still rebound on every update.
        return false
    }

    override fun getSpanSize(resources: Resources, position: Int): Int {
        // One span at every position, whatever the resources or position.
        return 1
    }
}
