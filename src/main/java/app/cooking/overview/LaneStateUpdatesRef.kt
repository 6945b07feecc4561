package app.cooking.overview

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.cooking.overview.CookingOverviewState

/**
 * Stores the new overview state and processes it in the delegate's scope.
 */
internal fun CookingOverviewStateDelegate.handleLaneStateUpdates(newState: CookingOverviewState) {
    // The state is stored before processing starts, so readers see the new value even while
    // processLaneState is still running. Each update launches its own coroutine, and an earlier
    // one is not cancelled.
    state.update { newState }
    scope.launch {
        processLaneState(newState)
    }
}
