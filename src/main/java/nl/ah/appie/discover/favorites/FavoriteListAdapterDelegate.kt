package nl.ah.appie.discover.favorites

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import fl0.AdapterDelegate
import favoritebindings.FavoriteLaneItemBinding
import favoritelists.FavoriteListItem
import favoriteviews.FavoriteListViewHolder

/**
 * Adapter delegate used to display a favorite list item.
 *
 * This is used in the nested adapter of [FavoritesLaneViewDataAdapterDelegate].
 */
class FavoriteListAdapterDelegate : AdapterDelegate<FavoriteListItem, FavoriteListViewHolder>(FavoriteListItem::class) {

    /**
     * The click listener is passed as null, because clicks are handled for the whole lane by the
     * parent delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =
        FavoriteListViewHolder(FavoriteLaneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), null)

    /**
     * Each favorite list always takes a single span.
     */
    override fun getSpanSize(resources: Resources, position: Int) = 1
}
