/*
 * Asks the view model to mark the chosen card as the selected debit card, then sends a success or
 * error popup. On failure it also restores selectedId as the alias and publishes a state rebuilt
 * from cards.
 */
package app.cards.connected

import com.eldevex.albertheijn.R

import app.cards.DebitCardViewData
import app.cards.ScreenEffect
import result.Result2
import payment.model.ConnectedCardModel

// Helper class for processing card radio button selection
private class OnCardRadioButtonClicked(
    private val viewModel: ConnectedCardsViewModel,
    private val selection: DebitCardViewData,
    private val selectedId: String,
    private val cards: List<ConnectedCardModel>,
) {
    suspend fun invoke() {
        val result = viewModel.setDebitCardSelected.selectDebitCard(selection.id)
        if (result is Result2.Success) {
            // Show success popup
            viewModel.events.trySend(
                ScreenEffect.ShowSuccessfulActionPopup(
                    R.string.preferred_payment_method_updated_success
                ),
            )
        }
        if (result is Result2.Failure) {
            viewModel.events.trySend(
                ScreenEffect.ShowGenericErrorPopup(result.error),
            )
            // On failure the alias goes back to selectedId before the rebuilt state is published.
            viewModel.selectedAlias = selectedId
            val newState = viewModel.buildLoadedState(cards)
            viewModel.uiState.value = newState
        }
    }
}
