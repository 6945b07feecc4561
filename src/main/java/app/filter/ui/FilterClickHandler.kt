/*
 * Handles a filter group tap: clears focus without forcing it, then forwards the group to the view
 * model.
 */
package app.filter.ui

import androidx.compose.ui.focus.FocusManager
import filter.DefaultFilterGroupViewData
import checkout.CheckoutViewModel

class FilterClickHandler(
    val focusManager: FocusManager,
    val viewModel: CheckoutViewModel<*>
) : (DefaultFilterGroupViewData) -> Unit {
    override fun invoke(it: DefaultFilterGroupViewData) {
        focusManager.clearFocus(false)
        viewModel.onFilterGroupClicked(it)
    }
}
