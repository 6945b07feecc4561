/*
 * Builds the entry URI for a partner web flow and adds a single sign-on exchange code when one can
 * be obtained. The flow's entry URL comes from the web-flow use case. If that URL is missing, an
 * error is logged and null is returned. Otherwise an exchange code is requested for the flow's
 * client app and appended under the flow's own parameter name, for example code=<exchange code>
 * for FOOD_FIRST_NETWORK. If no code comes back, the bare entry URI is returned.
 */
package webflow.partner

import android.net.Uri
import logging.Logger
import app.oauth.token.OAuthService
import app.web.WebPage
import app.webflow.GetWebFlowUseCase
import kotlinx.coroutines.Dispatchers
import auth.ClientApp
import kotlinx.coroutines.withContext
import nl.ah.appie.framework.network.error.RequestException

class PartnerUriProvider(
    private val oAuthService: OAuthService,
    private val getWebFlowUseCase: GetWebFlowUseCase,
) {

    /**
     * Each entry ties a web page to the client app whose exchange code it receives and to the
     * query parameter name that carries the code.
     */
    enum class PartnerFlow(
        val webFlowType: WebPage,
        val exchangeCodeClientId: ClientApp,
        val exchangeCodeQueryParam: String,
    ) {
        FOOD_FIRST_NETWORK(
            webFlowType = WebPage.FOOD_FIRST_NETWORK_APP,
            exchangeCodeClientId = ClientApp.FOOD_FIRST_NETWORK,
            // Uses 'code' as query parameter instead of 'exchange-code'.
            exchangeCodeQueryParam = "code",
        ),
        PREMIUM_PORTAL(
            webFlowType = WebPage.PREMIUM_PORTAL,
            exchangeCodeClientId = ClientApp.PREMIUM,
            exchangeCodeQueryParam = "exchange-code",
        )
    }

    suspend fun getPartnerNetworkUri(partnerFlow: PartnerFlow): Uri? = withContext(Dispatchers.Default) {
        val partnerUri =
            getWebFlowUseCase(partnerFlow.webFlowType)?.entryUrl ?.let { url -> Uri.parse(url) } ?: run {
                Logger.error(Exception("${partnerFlow.webFlowType} webflow not found"))
                return@withContext null
            }
        val uri = try {
            oAuthService.tokenRepository.getSsoExchangeCode(partnerFlow.exchangeCodeClientId)
                ?.let { exchangeCode ->
                    partnerUri.buildUpon()
                        .appendQueryParameter(partnerFlow.exchangeCodeQueryParam, exchangeCode)
                        .build()
                }
        } catch (e: RequestException) {
            // A RequestException is swallowed, so a failed code request still yields the plain
            // entry URI instead of failing the whole call.
            null
        }
        // Without an exchange code the plain entry url is used
        uri ?: partnerUri
    }
}
