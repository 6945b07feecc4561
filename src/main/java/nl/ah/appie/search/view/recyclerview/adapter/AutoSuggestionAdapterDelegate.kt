/*
 * Delegate for AutoSuggestionItem rows in the search suggestion list. It inflates
 * auto_suggestion_item as a TextView for an AutoSuggestionViewHolder. It treats two suggestions as
 * the same item when their text is equal.
 */
package nl.ah.appie.search.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.eldevex.albertheijn.R
import nl.ah.appie.domain.search.AutoSuggestionItem
import nl.ah.appie.search.view.recyclerview.viewholder.AutoSuggestionViewHolder
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class AutoSuggestionAdapterDelegate : AdapterDelegate<Any>(AutoSuggestionItem::class) {

  override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
    // Identity is the text alone: two suggestions with equal text are one item even if their other
    // fields differ. Either cast throws on a non-AutoSuggestionItem.
    return (oldItem as AutoSuggestionItem).text == (newItem as AutoSuggestionItem).text
  }

  override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
    // The layout root must be a TextView, or this cast throws.
    return AutoSuggestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.auto_suggestion_item, parent, false) as TextView,
      null)
  }
}
