/*
 * Shows a SuggestionItem as a plain text row. The delegate inflates the binding without attaching
 * it, and the view holder writes the item's title into it on each bind.
 */
package nl.ah.appie.mylist.mylistview

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.ListSuggestionBinding
import suggestions.SuggestionItem

class SuggestionAdapterDelegate : AdapterDelegate<Any>(SuggestionItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = ListSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionViewHolder(binding)
    }

    class SuggestionViewHolder(private val binding: ListSuggestionBinding) :
        DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {
        override fun bind(item: Any) {
            // Any item that is not a SuggestionItem throws a ClassCastException here.
            with(item as SuggestionItem) {
                binding.suggestionText.text = this.title
            }
        }
    }
}
