/*
 * Reloads the redeemed list's current page when the presenter says the item needs more.
 */
package belvatra

import app.offers.view.OfferItemViewData

internal suspend fun BelvaTraDetailsViewModel.redeemedListDetermineIfAdditionalPageShouldBeLoaded(item: OfferItemViewData) {
    if (redeemedListPresenter.shouldLoadMore(item)) {
        redeemedListPresenter.reloadCurrentPage()
    }
}
