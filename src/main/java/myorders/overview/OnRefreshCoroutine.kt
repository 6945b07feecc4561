/*
 * Requests a reload by emitting Unit on dataLoadEvents, without syncing the member first.
 */
package myorders.overview

import kotlinx.coroutines.CoroutineScope

class OnRefreshCoroutine(
    val viewModel: OrdersOverviewViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataLoadEvents.emit(Unit)
    }
}
