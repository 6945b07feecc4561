/*
 * Quick filter selection handler. It first clears focus without forcing it, so a focused component
 * may keep its focus, then passes the chosen filter to the view model's onFilterSelected.
 */
package app.ui.content

import androidx.compose.ui.focus.FocusManager
import app.filterable.BaseProductFilterViewModel
import filter.QuickFilterViewData

internal class LazyGridContentLambda(
    private val focusManager: FocusManager,
    private val viewModel: BaseProductFilterViewModel,
) : (QuickFilterViewData) -> Unit {
    override fun invoke(filter: QuickFilterViewData) {
        focusManager.clearFocus(false)
        viewModel.onFilterSelected(filter)
    }
}
