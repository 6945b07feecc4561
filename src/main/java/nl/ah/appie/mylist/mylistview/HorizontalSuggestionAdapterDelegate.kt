/*
 * Creates suggestion brick views for SuggestionItem entries by inflating the layout without
 * attaching it to the parent; SuggestionBrickViewHolder does the binding.
 */
package nl.ah.appie.mylist.mylistview

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import listcomponents.SuggestionBrickViewHolder
import suggestions.SuggestionItem

class HorizontalSuggestionAdapterDelegate : AdapterDelegate<Any>(SuggestionItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.suggestion_brick, parent, false)
        return SuggestionBrickViewHolder(view)
    }
}
