package app.recipe.viewdata

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import app.filterable.BaseProductFilterViewModel
import app.richtext.FontSpan
import filter.DefaultFilterGroupViewData
import focus.FocusController
import androidx.compose.ui.text.font.FontWeight
/**
 * Dispatches on id: 0 bolds a label, any other id forwards a filter-group click.
 */
class ViewActionFunction(
    private val id: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // Bolds from the start up to, not including, the first ':'; with no colon indexOf
                // gives -1 and setSpan throws.
                val spannableString = p1 as SpannableString
                // The owning mapper has to be present
                first as RecipeViewDataMapper
                val font = FontWeight.load(FontWeight.BOLD, second as Context)
                spannableString.setSpan(
                    FontSpan(font, 0f),
                    0,
                    spannableString.indexOf(':'),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            else -> {
                // Focus is cleared before the click is forwarded to the view model.
                val filterGroup = p1 as DefaultFilterGroupViewData
                (first as FocusController).clearFocus(false)
                (second as BaseProductFilterViewModel).onFilterGroupClicked(filterGroup)
            }
        }
        // Always returns Unit so it fits the (Any?) -> Any? shape.
        return Unit
    }
}
