/*
 * Provides the list row for each popular search term. The row layout is inflated as a bare
 * TextView without attaching it to the parent and passed to the view holder with null as its
 * second argument. Rows are matched by their term text.
 */
package nl.ah.appie.search.view.recyclerview.adapter.taxonomy

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import lf0.PopularSearchTerms
import pf0.PopularSearchTermViewHolder

internal class PopularSearchTermAdapterDelegate : AdapterDelegate<PopularSearchTerms.Item>(
    PopularSearchTerms.Item::class
) {
    /**
     * Items with equal term strings count as the same row even if their other fields differ.
     */
    override fun areItemsTheSame(oldItem: PopularSearchTerms.Item, newItem: PopularSearchTerms.Item) =
        oldItem.term == newItem.term

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // The cast throws if the layout root is not a TextView.
        val popularSearchTermView =
            LayoutInflater.from(parent.context).inflate(R.layout.popular_search_term_item, parent, false) as TextView

        return PopularSearchTermViewHolder(popularSearchTermView, null)
    }
}
