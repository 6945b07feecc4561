/*
 * Reruns updateItems for each reload request, cancelling any reload still running.
 */
package alvovan

import kotlinx.coroutines.flow.collectLatest

internal suspend fun AlvoVanViewModel.initialize() {
    reloadHandler.reloadRequests.collectLatest { updateItems() }
}
