/*
 * Creates a RecentSearchTermViewHolder for each recent-search term row, using the
 * frequent_term_list_item layout and null as the holder's second argument. Unlike the other
 * delegates shown, it does not override areItemsTheSame.
 */
package nl.ah.appie.search.view.recyclerview.adapter.recentsearch

import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import hp.ViewInflater
import lf0.RecentSearchItem
import qf0.RecentSearchTermViewHolder

class RecentSearchTermAdapterDelegate() : AdapterDelegate<RecentSearchItem.Term, DelegateViewHolder>(RecentSearchItem.Term::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.frequent_term_list_item, parent, false)
        return RecentSearchTermViewHolder(view, null)
    }
}
