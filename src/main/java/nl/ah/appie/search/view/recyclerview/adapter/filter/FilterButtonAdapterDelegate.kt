/*
 * Creates the filter-button row. onCreateViewHolder finds the count badge and the title in the
 * layout and wraps them, with the root LinearLayout, in a binding. It then passes that binding and
 * onFilterClick to FilterButtonViewHolder. A missing child view aborts with a NullPointerException
 * naming its id.
 */
package nl.ah.appie.search.view.recyclerview.adapter.filter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.datepicker.f_2
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gh0.ViewFinder
import lf0.FilterButtonItem
import nl.ah.appie.util.view.BadgeView
import ny.FilterButtonBinding
import of0.FilterButtonViewHolder

class FilterButtonAdapterDelegate(
    private val onFilterClick: () -> Unit
) : AdapterDelegate<FilterButtonItem, DelegateViewHolder>(FilterButtonItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = f_2.c(parent, R.layout.filter_button, parent, false)
        // Tracks which child view was not found, for the error message
        var missingId = R.id.filter_count
        val filterCount = ViewFinder.findChildViewById(view, R.id.filter_count) as BadgeView?
        if (filterCount != null) {
            // This is advanced only after the badge is found, so the message names the first view
            // that was missing.
            missingId = R.id.filter_title
            val filterTitle = ViewFinder.findChildViewById(view, R.id.filter_title) as TextView?
            if (filterTitle != null) {
                // The cast fails with ClassCastException if the layout root is not a LinearLayout.
                val layout = view as LinearLayout
                return FilterButtonViewHolder(
                    FilterButtonBinding(layout, filterCount, filterTitle, 0),
                    onFilterClick
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * This is always true, so any old and new FilterButtonItem are matched as one row.
     */
    override fun areItemsTheSame(oldItem: FilterButtonItem, newItem: FilterButtonItem) = true
}
