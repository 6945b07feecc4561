/*
 * Handles a scratched-list paging retry by delegating to the presenter's refreshPaging.
 */
package belvatra

internal suspend fun BelvaTraDetailsViewModel.scratchedListRetry() {
    scratchedListPresenter.refreshPaging()
}
