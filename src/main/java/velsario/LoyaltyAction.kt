/*
 * Lists the one-shot events that campaign details handlers post through the view model's
 * mutableEvents for the screen to act on: link and page opens, dialogs, product screens, opt-in
 * prompts, stamp history and sharing, and closing.
 */
package velsario

import app.loyalty.LoyaltyProgramProduct
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.optin.OptInState
import app.stamps.TransferStampsModel

sealed class LoyaltyAction {
    data class OpenDeepLink(val link: String) : LoyaltyAction()
    data class OpenWebLink(val link: String) : LoyaltyAction()
    data class Overview(val model: LoyaltyProgramWithBalanceModel) : LoyaltyAction()
    data object OptOutDialog : LoyaltyAction()
    data class TermsAndConditions(val url: String) : LoyaltyAction()
    data class CampaignMoreInfo(val url: String) : LoyaltyAction()
    data class OpenProductOverview(val program: LoyaltyProgramWithBalanceModel) : LoyaltyAction()
    /**
     * Stamp counts are nullable because the balance or stamps config may be absent;
     * ProductDetailHandler passes them through as found.
     */
    data class OpenProductDetail(
        val stampsCount: Int?,
        val stampsPerBookletCount: Int?,
        val product: LoyaltyProgramProduct,
    ) : LoyaltyAction()

    data class OptInRequired(val action: OptInState.OpenOptInState) : LoyaltyAction()

    data class TransactionHistory(val stampProgramId: Long) : LoyaltyAction()

    data class ShareStamps(val stampModel: TransferStampsModel) : LoyaltyAction()

    data class PremiumPromotion(val campaignName: String) : LoyaltyAction()

    data object Close : LoyaltyAction()
}
