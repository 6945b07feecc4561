package belvatra

// Runs when the screen state collection starts: requests the first page of both lists.
internal suspend fun BelvaTraDetailsViewModel.collectScreenStateFlows() {
    // Scratched list is requested first, then redeemed; each presenter pages on its own.
    scratchedListPresenter.reloadCurrentPage()
    redeemedListPresenter.reloadCurrentPage()
}
