/*
 * Binds the fragment's view-model state to the shared delete-confirmation UI. Confirm is wired to
 * deleteCard, dismiss to the fragment's onDismiss, and more-info to the FAQ action.
 */
package app.cards.connected

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.cards.CardFlowState
import app.ui.components3.DeleteConfirmationContent

@Composable
fun DeleteCardScreenContent(
    viewState: State<CardFlowState>,
    fragment: DeleteCardFragment,
) {
    DeleteConfirmationContent(
        viewData = viewState.value,
        onConfirmDeleteClicked = fragment.viewModel::deleteCard,
        onDismissed = fragment::onDismiss,
        onMoreInfoClicked = fragment.viewModel::onMoreInfoClicked,
    )
}
