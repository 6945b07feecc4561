/*
 * Supplies the auto-suggestion rows, each backed by a fresh ComposeView whose holder receives
 * onSuggestionSelected along with the adapter position. Suggestions with equal search strings
 * count as the same row.
 */
package nl.ah.appie.search.view.recyclerview.adapter.autosuggest

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import c80.Suggestion
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import nf0.AutoSuggestionViewHolder

class AutoSuggestionAdapterDelegate(private val onSuggestionSelected: (Suggestion, adapterPosition: Int) -> Unit) :
    AdapterDelegate<Suggestion, DelegateViewHolder>(Suggestion::class) {

    override fun areItemsTheSame(oldItem: Suggestion, newItem: Suggestion): Boolean {
        return oldItem.searchString == newItem.searchString
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val suggestionView = ComposeView(parent.context)
        return AutoSuggestionViewHolder(suggestionView, onSuggestionSelected)
    }
}
