/*
 * Syncs the member first, then emits on dataLoadEvents to reload the screen data.
 */
package myorders.overview

internal suspend fun OrdersOverviewViewModel.onLoggedIn() {
    fetchMemberUseCase.repository.syncMember()
    dataLoadEvents.emit(Unit)
}
