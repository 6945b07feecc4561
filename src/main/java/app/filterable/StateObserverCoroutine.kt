package app.filterable

import app.navigation7.NavigationAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

/** Handles actions to perform when login state changes. */
internal class StateObserverCoroutine<S : BaseProductFilterScreenState>(
  private val stateHolder: BaseProductFilterViewModel<S>,
) {
  /** Emits a navigation action for the current campaign and clears it when the member changes. */
  suspend operator fun invoke() = stateHolder.deps.observableResourceProvider.memberStore.member
    .drop(1)
    .collectLatest { member ->
      stateHolder.readOnlyState.value.campaign?.takeIf { !member.isGuest }?.let { c ->
        stateHolder += NavigationAction.NavigateToAlmeTiaAction(c)
        // Clearing the campaign keeps a later member change from navigating to the same favorites
        // again.
        stateHolder.updateMemberState { copyState(campaign = null) }
      }
    }
}
