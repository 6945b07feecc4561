/*
 * Supplies the list row for a MissingProductFeedbackItem. onCreateViewHolder gets a view for the
 * missing_product_search_empty_state layout and looks up its title and feedback button. It wraps
 * both in a MissingProductFeedbackBinding and hands that, with the onFeedbackClick callback, to a
 * MissingProductFeedbackViewHolder.
 */
package nl.ah.appie.product.search.presentation.adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.f_2
import com.eldevex.albertheijn.R
import ec0.MissingProductFeedbackItem
import fc0.MissingProductFeedbackViewHolder
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gh0.ViewFinder
import gu.MissingProductFeedbackBinding

internal class MissingProductFeedbackAdapterDelegate(
    private val onFeedbackClick: () -> Unit,
) : AdapterDelegate<Any>(MissingProductFeedbackItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = f_2.c(parent, R.layout.missing_product_search_empty_state, parent, false)
        // Bind the inflated layout; a missing child view is reported by its resource name.
        var missingId = R.id.empty_search_result_title
        val title = ViewFinder.findChildViewById(view, R.id.empty_search_result_title) as TextView?
        if (title != null) {
            missingId = R.id.feedback_button
            val button = ViewFinder.findChildViewById(view, R.id.feedback_button) as MaterialButton?
            if (button != null) {
                val binding = MissingProductFeedbackBinding(view as LinearLayout, title, button, 1)
                return MissingProductFeedbackViewHolder(binding, onFeedbackClick)
            }
        }
        // missingId holds the ID looked up last. If the title is absent, the message names
        // empty_search_result_title; if only the button is absent, it names feedback_button. No
        // holder is created in either case.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
