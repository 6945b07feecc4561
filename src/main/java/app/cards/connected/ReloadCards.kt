/*
 * Marks a card-list state as refreshing, then reloads the cards through the view model. Other
 * states are left unchanged, but the reload still runs.
 */
package app.cards.connected

import app.cards.ViewState

// Helper class for marking the state as refreshing and reloading cards
private class ReloadCards(
    private val state: ViewState,
    private val viewModel: ConnectedCardsViewModel,
) {
    suspend fun invoke() {
        when (state) {
            is ViewState.CardsAvailable ->
                viewModel.uiState.value = state.copy(isRefreshing = true)

            is ViewState.EnrollNotAvailable ->
                viewModel.uiState.value = state.copy(isRefreshing = true)

            else -> {}
        }
        viewModel.refreshCardList()
    }
}
