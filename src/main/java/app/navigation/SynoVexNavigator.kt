package app.navigation

import app.member.holder.GetMemberUseCase
import app.web.WebPage
import app.webflow.GetSsoWebFlowUrlUseCase

/**
 * Finds the delivery bundle (SynoVex) screen that comes next for the member: its purchase page,
 * the business one for B2B members, opened through single sign-on where a code could be had.
 */
class SynoVexNavigator(
    private val getMemberUseCase: GetMemberUseCase,
    private val getSsoWebFlowUrlUseCase: GetSsoWebFlowUrlUseCase,
) {

    /** The delivery bundle page a member gets: status when they hold the bundle, else sales; business or consumer. */
    enum class Variant { STATUS_B2B, STATUS_B2C, SALES_B2B, SALES_B2C }

    /** The screen to open next. */
    data class Step(val screen: Screen)

    /**
     * The purchase page for the member; Screen.None when no web flow exists for it. Without an
     * SSO url the plain page url is used, so url and fallbackUrl can be equal.
     */
    suspend fun navigateToNext(): Step {
        val page = if (getMemberUseCase.getMemberState().isB2B) {
            WebPage.DELIVERY_BUNDLE_BUSINESS
        } else {
            WebPage.DELIVERY_BUNDLE
        }
        val result = getSsoWebFlowUrlUseCase(page) ?: return Step(Screen.None)
        return Step(Screen.PurchaseSynoVex(url = result.ssoUrl ?: result.originalUrl, fallbackUrl = result.originalUrl))
    }
}
