package app.filterable

import app.navigation7.NavigationAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update

/** Handles actions to perform when login state changes. */
internal class StateObserverCoroutine<S : BaseProductFilterScreenState>(
  private val stateHolder: BaseProductFilterViewModel<S>,
) {
  /** Emits a navigation action for the current campaign and clears it when the member changes. */
  suspend operator fun invoke() = stateHolder.stringProvider()
    .drop(1)
    .collectLatest { member ->
      stateHolder.uiState.value.campaign?.takeIf { member.isLoggedIn() }?.let { c ->
        stateHolder.events.post(NavigationAction.FavorizeProduct(c))
        // Clearing the campaign keeps a later member change from navigating to the same favorites
        // again.
        stateHolder.uiState.update { it.copyState<S>(campaign = null) }
      }
    }
}
