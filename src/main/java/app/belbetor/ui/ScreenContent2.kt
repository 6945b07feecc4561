/*
 * Reads the state on each recomposition and routes the screen's three callbacks into the
 * fragment's view model.
 */
package app.belbetor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ixrevia.FavoriteStoreState
import app.lifecycle.observer.Resource

// Shows the favorite store screen once the state holds a value.
@Composable
fun ScreenContent2(
	state: State<Resource<FavoriteStoreState>?>,
	fragment: FavoriteStoreFragment,
) {
	val loading = state.value
	// A null value renders nothing, because the safe call skips the screen.
	loading?.FavoriteStoreScreen(
		onClearViewModelAction = { fragment.viewModel.handleAction(CloseScreenAction) },
		dispatch = { fragment.viewModel.handleAction() },
		onEvent = { fragment.viewModel.processEvent() },
	)
}
