/*
 * Builds the scratching-campaign details state by folding the bundle's campaign Result. The
 * campaign name prefers the content title and uses the program title when content is null. The
 * grid column count, both paging states and the reopenable-order flag pass through from the bundle
 * unchanged. The theme, the duration and both tabs' info cards are always null, and the scratch
 * card starts closed. On failure, the dialog subtitle is the error's message, or empty when it has
 * none.
 */
package offers.mapping

import app.label.text.RawString
import app.label.text.ResourceString
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState
import app.propositions.ConnectionState
import app.scratching.CardStatus
import app.scratching.ScratchingCampaignViewData
import app.scratching.ScratchingCampaignViewData.ScratchingCardBalance
import belvatra.ContentState
import belvatra.EmissionBundle
import com.eldevex.albertheijn.R
import image.source.ImageSource

class InfoCardViewDataHolder(
    private val infoCardViewDataMapper: InfoCardViewDataMapper
) {

    /**
     * The details screen's state for one emission: the campaign (its title, the member's card balance)
     * over both lists, on the scratched tab; a failed campaign load is the unavailable dialog.
     */
    fun map(data: EmissionBundle): ContentState = data.scratchCampaignResult.fold(
        onSuccess = { campaign ->
            val balance = campaign.balanceState
            ContentState.Result(
                campaign = ScratchingCampaignViewData(
                    campaignName = campaign.program.content?.title ?: campaign.program.title,
                    themeViewData = null,
                    durationDataString = null,
                    scratchingCardBalance = if (balance is BalanceState.Available) {
                        // Only an Available balance gives a count. For example, a model balance of
                        // 3 shows 3 cards next to the scratch-card drawable.
                        ScratchingCardBalance.CardsData(
                            numberOfCards = balance.model.balance,
                            imageViewData = ImageSource.Resource(R.drawable.ic_scratch_card),
                        )
                    } else {
                        // Every balance state other than Available maps here, so no count is
                        // shown.
                        ScratchingCardBalance.Unavailable
                    },
                ),
                scratchCardOpen = false,
                selectedTab = CardStatus.Scratched,
                gridColumnCount = data.gridColumnCount,
                scratchedTabContentViewData = ContentState.Result.ScratchedTabContentViewData(
                    pagingState = data.scratchedListPagingState,
                    showPendingOrderBanner = data.hasReopenableOrder,
                    infoCardViewData = null,
                ),
                redeemedTabContentViewData = ContentState.Result.RedeemedTabContentViewData(
                    pagingState = data.redeemedListPagingState,
                    infoCardViewData = null,
                ),
            )
        },
        onFailure = { error ->
            ContentState.Error(
                ConnectionState.NotEligible(
                    title = ResourceString(R.string.digital_scratching_campaign_overview_unavailable_title),
                    subtitle = RawString(error.message.orEmpty()),
                    button = ResourceString(R.string.all_ok),
                ),
            )
        },
    )
}
