/*
 * Dismisses the dialog shown when deleting is not possible by logging the analytics event and
 * returning to ShowData with unchanged card data.
 */
package giftcard.npl

import cards.events.NplCardAnalyticsAction
import app.compose.screens2.ViewState
import kotlinx.coroutines.flow.update

class OnDeleteNotPossibleDialogActionRef(private val viewModel: NplCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.eventTracker.track(NplCardAnalyticsAction.DeleteCardNotPossible)
        viewModel.mutableState.update { viewState ->
            ViewState.ShowData(viewState.viewData)
        }
    }
}
