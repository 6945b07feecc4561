/*
 * Delegate for the search-all row in the search suggestion list. It reuses the
 * auto_suggestion_item TextView layout, which makes it look like a plain suggestion, but binds
 * through AutoSuggestionSearchAllViewHolder.
 */
package nl.ah.appie.search.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.eldevex.albertheijn.R
import nl.ah.appie.search.model.suggestion.SearchAllItem
import nl.ah.appie.search.view.recyclerview.viewholder.AutoSuggestionSearchAllViewHolder
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class AutoSuggestionSearchAllAdapterDelegate : AdapterDelegate<Any>(SearchAllItem::class) {

  override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
    // any two search-all items count as the same
    oldItem as SearchAllItem
    // The casts serve only to throw ClassCastException for a non-SearchAllItem. Otherwise a new
    // search-all row is diffed as an update of the old one, not as a remove and insert.
    newItem as SearchAllItem
    return true
  }

  override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
    // The inflated root must be a TextView, or this cast throws.
    return AutoSuggestionSearchAllViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.auto_suggestion_item, parent, false) as TextView,
      null
    )
  }
}
