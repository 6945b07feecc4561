/*
 * Opens the overflow menu by switching the screen state to ShowOverflowMenuActions.
 */
package giftcard.npl

import app.compose.screens2.ViewState
import kotlinx.coroutines.flow.update

class OnOverflowMenuClickedRef(private val viewModel: NplCardViewModel) : () -> Unit {
    override fun invoke() {
        // update may rerun this lambda on a concurrent change, so it has no side effects.
        viewModel.mutableState.update { viewState ->
            ViewState.ShowOverflowMenuActions(
                viewState.viewData,
            )
        }
    }
}
