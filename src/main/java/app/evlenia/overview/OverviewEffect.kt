/*
 * Lists the one-off navigation and dialog effects the overview can trigger. Because the class is
 * sealed, a when expression over it can be exhaustive without an else branch. Privacy,
 * TermsAndConditions and HowItWorks also implement PurchaseOverviewStateSource, and each fixes the
 * WebPage it stands for through stateFlow. Other effects carry the data their target needs, such
 * as a URL, a failure or goal values.
 */
package app.evlenia.overview

import app.member.update.UpdateMemberOutcome
import app.web.WebPage

sealed class OverviewEffect {
    data object Back : OverviewEffect()
    data object RedeemQRScreen : OverviewEffect()
    data object RedeemTOTPDialog : OverviewEffect()
    /**
     * A caller that passes no parent screen name gets this fixed default.
     */
    data class PremiumPromotionDialog(val parentScreenName: String = "koopzegels") : OverviewEffect()
    data object TransactionsOverview : OverviewEffect()

    /**
     * Data objects give a readable toString and equality by type, so repeated emissions compare
     * equal.
     */
    data object Privacy : OverviewEffect(), PurchaseOverviewStateSource {
        override val stateFlow: WebPage = WebPage.PRIVACY_CONDITIONS
    }

    data object TermsAndConditions : OverviewEffect(), PurchaseOverviewStateSource {
        override val stateFlow: WebPage = WebPage.PURCHASE_STAMPS_CONDITIONS
    }

    data object HowItWorks : OverviewEffect(), PurchaseOverviewStateSource {
        override val stateFlow: WebPage = WebPage.PURCHASE_STAMPS_ABOUT
    }

    data class DorviRelFullFaq(val url: String) : OverviewEffect()

    data class StampsBoosterDialog(val shouldActivate: Boolean) : OverviewEffect()

    data class OptOutFailureDialog(val error: UpdateMemberOutcome.Failure) : OverviewEffect()

    data class OptOutConfirmationDialog(val canOptOut: Boolean) : OverviewEffect()

    data class EditGoalScreen(val goalName: String, val goalTarget: Int) : OverviewEffect()

    data object AddGoalScreen : OverviewEffect()

    data object OptOutSuccessDialog : OverviewEffect()
}
