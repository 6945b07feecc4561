package app.filterable

import kotlinx.coroutines.flow.collectLatest

/** Reloads the initial page whenever the observed items update. */
internal class InitialLoadCoroutine(private val stateHolder: BaseProductFilterViewModel<*>) {
  /**
   * collectLatest cancels an unfinished initial load when a newer update arrives, so only the
   * latest update's load completes.
   */
  suspend operator fun invoke() = stateHolder.observeUpdatedItems()
    .collectLatest { stateHolder.loadInitialPage() }
}
