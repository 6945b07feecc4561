/*
 * Shows a SuggestionListItem as a horizontal RecyclerView of suggestions. Each new view holder
 * gets its own DelegateAdapter over the shared horizontal delegate, plus the click listener and
 * lane attacher.
 */
package nl.ah.appie.mylist.mylistview

import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import listcomponents.SuggestionListViewHolder
import suggestions.SuggestionItem
import suggestions.SuggestionListItem
import app.ui.click.RecyclerClickAttacher

class SuggestionListAdapterDelegate(
    private val laneAttacher: RecyclerClickAttacher,
    private val horizontalSuggestionAdapterDelegate: HorizontalSuggestionAdapterDelegate
) : AdapterDelegate<Any>(SuggestionListItem::class) {

    /**
     * Must be assigned before the first view holder is created, or onCreateViewHolder throws.
     */
    lateinit var clickListener: (SuggestionItem) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_suggestions, parent, false)
        view.tag = "no_divider"
        // The cast requires the list_suggestions root to be a RecyclerView.
        return SuggestionListViewHolder(
            DelegateAdapter(horizontalSuggestionAdapterDelegate),
            clickListener,
            laneAttacher,
            view as RecyclerView
        )
    }
}
