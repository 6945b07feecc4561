/*
 * Handles a redeemed-list paging retry by delegating to the presenter's refreshPaging.
 */
package belvatra

internal suspend fun BelvaTraDetailsViewModel.redeemedListRetry() {
    redeemedListPresenter.refreshPaging()
}
