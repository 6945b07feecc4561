/*
 * Signals a balance refresh by emitting Unit on the balanceUpdateTrigger flow.
 */
package belvatra

internal suspend fun BelvaTraDetailsViewModel.refreshBalance() {
    balanceUpdateTrigger.emit(Unit)
}
