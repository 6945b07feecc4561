/*
 * Emits a Login event each time the observed member turns logged in.
 */
package myorders.overview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn

internal suspend fun OrdersOverviewViewModel.observeLoggedInState() {
    // Keying on SplashVisibilityFn lets through only changes of loggedIn, so later updates to an
    // already logged-in member raise no new Login.
    observeMemberUseCase()
        .distinctUntilChangedBy(SplashVisibilityFn)
        .filter { it.isLoggedIn }
        .flowOn(Dispatchers.IO)
        .collect {
            mutableEventState.tryEmit(OrderHubAction.Login)
        }
}
