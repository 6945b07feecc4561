/*
 * Closes the overflow menu by resetting the state to ShowData with the card data unchanged.
 */
package giftcard.npl

import app.compose.screens2.ViewState
import kotlinx.coroutines.flow.update

class OnOverflowMenuDismissRef(private val viewModel: NplCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableState.update { viewState ->
            ViewState.ShowData(viewState.viewData)
        }
    }
}
