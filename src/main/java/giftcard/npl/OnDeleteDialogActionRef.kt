/*
 * Handles the delete confirmation dialog. Positive hands off to the view model's delete, and
 * negative logs a cancel and closes the dialog.
 */
package giftcard.npl

import cards.events.NplCardAnalyticsAction
import app.compose.screens2.ViewState
import kotlinx.coroutines.flow.update
import app.compose.actions.NplDialogActionType

class OnDeleteDialogActionRef(private val viewModel: NplCardViewModel) : (NplDialogActionType) -> Unit {
    override fun invoke(type: NplDialogActionType) {
        when (type) {
            NplDialogActionType.Positive -> {
                viewModel.onDeleteConfirmed()
            }

            NplDialogActionType.Negative -> {
                viewModel.eventTracker.track(NplCardAnalyticsAction.DeleteCardCancelled)
                // Replacing the state with ShowData keeps the card data and drops the dialog.
                viewModel.mutableState.update { viewState ->
                    ViewState.ShowData(viewState.viewData)
                }
            }
        }
    }
}
