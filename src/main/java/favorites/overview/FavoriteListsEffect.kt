/*
 * Forwards two view-model streams, navigation events and create-list results, to caller callbacks
 * while the lifecycle is at least STARTED.
 */
package favorites.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.favorites.overview.CreateFavoriteListEvent
import app.favorites.overview.FavoriteOverviewAction as FavoriteOverviewNavigationEvent
import app.favorites.overview.FavoriteOverviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun CoroutineScope.FavoriteListsEffect(
    viewModel: FavoriteOverviewViewModel,
    lifecycle: Lifecycle,
    onNavigationEvent: (FavoriteOverviewNavigationEvent) -> Unit,
    onCreateListEvent: (CreateFavoriteListEvent) -> Unit,
) {
    // Each launchIn starts a child job of the receiver scope and returns at once, so both
    // collections run side by side until that scope is cancelled; below STARTED, flowWithLifecycle
    // stops collecting and restarts on return.
    viewModel.navigation
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { onNavigationEvent(it) }
        .launchIn(this)
    viewModel.createListResult
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { onCreateListEvent(it) }
        .launchIn(this)
}
