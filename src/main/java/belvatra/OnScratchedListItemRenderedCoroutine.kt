/*
 * Reloads the scratched list's current page when the presenter says the rendered item needs more.
 */
package belvatra

import app.offers.view.OfferItemViewData

internal suspend fun BelvaTraDetailsViewModel.scratchedListDetermineIfAdditionalPageShouldBeLoaded(item: OfferItemViewData) {
    if (scratchedListPresenter.shouldLoadMore(item)) {
        scratchedListPresenter.reloadCurrentPage()
    }
}
