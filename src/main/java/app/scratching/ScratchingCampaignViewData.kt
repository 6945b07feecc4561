/*
 * Describes a scratching campaign for display: its name, an optional theme, optional validity text
 * and the user's card balance.
 */
package app.scratching

import app.label.text.UiText
import app.loyalty.ThemeConfiguration
import image.source.ImageSource

data class ScratchingCampaignViewData(
    val campaignName: String,
    val themeViewData: ThemeConfiguration?,
    val durationDataString: UiText?,
    val scratchingCardBalance: ScratchingCardBalance
) {
    /**
     * The balance is exactly one of five cases. Only CardsData, NoCards and
     * GracePeriodAndRedeemable carry data, and the redeem end date is kept as a String.
     */
    sealed class ScratchingCardBalance {
        data class CardsData(
            val numberOfCards: Int,
            val imageViewData: ImageSource
        ) : ScratchingCardBalance()

        object Unavailable : ScratchingCardBalance()

        object Expired : ScratchingCardBalance()

        data class NoCards(
            val message: UiText
        ) : ScratchingCardBalance()

        data class GracePeriodAndRedeemable(
            val redeemEndDate: String
        ) : ScratchingCardBalance()
    }
}
