/*
 * Groups the inputs for one screen update. A failed campaign load stays inside the Result value
 * and is not thrown.
 */
package belvatra

import app.offers.view.OfferItemViewData
import app.paging.PagingResult
import app.loyalty.ScratchCampaignModel

data class EmissionBundle(
    val scratchCampaignResult: Result<ScratchCampaignModel>,
    val scratchedListPagingState: PagingResult<OfferItemViewData, Throwable>,
    val redeemedListPagingState: PagingResult<OfferItemViewData, Throwable>,
    val gridColumnCount: Int,
    val hasReopenableOrder: Boolean
)
