/*
 * Asks the member repository to sync again when account data changes.
 */
package slot.selector

internal suspend fun SlotViewModel.onAccountDataChanged() {
    fetchMemberUseCase.repository.syncMember()
}
