/*
 * Syncs the member through the repository, then emits on dataLoadEvents so that listeners reload
 * data.
 */
package myorders.overview

import kotlinx.coroutines.CoroutineScope

class OnOrderingActivatedCoroutine(
    val viewModel: OrdersOverviewViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchMemberUseCase.repository.syncMember()
        viewModel.dataLoadEvents.emit(Unit)
    }
}
