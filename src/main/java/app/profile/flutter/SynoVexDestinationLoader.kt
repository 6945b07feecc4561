/*
 * Chooses the business or consumer delivery bundle page by the member's B2B flag before requesting
 * its SSO URL.
 */
package app.profile.flutter

import app.web.WebPage
import app.navigation.Screen

/** Loads the delivery bundle URL and posts the matching navigation event. */
class SynoVexDestinationLoader(
    private val viewModel: ProfileFlutterViewModel,
) {
    suspend operator fun invoke() {
        val page = if (viewModel.getMemberUseCase.getMemberState().isB2B) {
            WebPage.DELIVERY_BUNDLE_BUSINESS
        } else {
            WebPage.DELIVERY_BUNDLE
        }
        // A null result ends the call with no navigation event posted.
        val result = viewModel.getSsoWebFlowUrlUseCase(page) ?: return
        val fallbackUrl = result.originalUrl
        // Without an SSO URL the original URL serves as both url and fallbackUrl.
        val finalUrl = result.ssoUrl ?: fallbackUrl
        viewModel.navigationEvents.postValue(
            Screen.PurchaseSynoVex(
                url = finalUrl,
                fallbackUrl = fallbackUrl,
            ),
        )
    }
}
