/*
 * Models the details screen as exactly one of three states: an error carrying the connection
 * state, loading, or a loaded result. The result bundles the campaign, the open flag of the
 * scratch card, the selected tab, the grid column count and the content of both tabs together,
 * whichever tab is selected.
 */
package belvatra

import app.offers.view.OfferItemViewData
import app.paging.PagingResult
import app.propositions.ConnectionState
import app.scratching.CardStatus
import app.scratching.InfoCardViewData
import app.scratching.ScratchingCampaignViewData

sealed class ContentState {
    data class Error(val type: ConnectionState) : ContentState()
    data object Loading : ContentState()
    data class Result(
        val campaign: ScratchingCampaignViewData,
        val scratchCardOpen: Boolean,
        val selectedTab: CardStatus,
        val gridColumnCount: Int,
        val scratchedTabContentViewData: ScratchedTabContentViewData,
        val redeemedTabContentViewData: RedeemedTabContentViewData
    ) : ContentState() {
        /**
         * Only the scratched tab has the pending order banner flag. Both tabs keep their own
         * paging state and an optional info card.
         */
        data class ScratchedTabContentViewData(
            val pagingState: PagingResult<OfferItemViewData, Throwable>,
            val showPendingOrderBanner: Boolean,
            val infoCardViewData: InfoCardViewData?
        )

        data class RedeemedTabContentViewData(
            val pagingState: PagingResult<OfferItemViewData, Throwable>,
            val infoCardViewData: InfoCardViewData?
        )
    }
}
