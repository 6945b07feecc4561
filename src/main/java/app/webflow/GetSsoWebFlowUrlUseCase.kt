/*
 * Builds a single sign-on URL for a web page. It looks up the page's web flow, fetches an SSO
 * exchange code for the token region, and rewrites the entry URL into a federated-login URL that
 * carries the original path and query, the code and mobile=true. It returns null only when the
 * page has no web flow; if the code fetch fails, ssoUrl is null and the entry URL is still
 * returned.
 */
package app.webflow

import android.net.Uri
import app.oauth.token.OAuthService
import app.web.WebPage
import java.util.concurrent.CancellationException

class GetSsoWebFlowUrlUseCase(
    val oAuthService: OAuthService,
    val getWebFlowUseCase: GetWebFlowUseCase,
) {

    suspend operator fun invoke(webPage: WebPage): SsoWebFlowUrl? {
        val entryUrl = getWebFlowUseCase(webPage)?.entryUrl ?: return null
        val authorizationCode: Result<String> = try {
            Result.success(oAuthService.tokenRepository.getSsoExchangeCode(oAuthService.clientIdCallback.getTokenRegion()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        var ssoUrl: String? = null
        if (authorizationCode.exceptionOrNull() == null) {
            val code = authorizationCode.getOrNull()
            val uri = Uri.parse(entryUrl)
            val builder = uri.buildUpon()
            val loginBuilder = builder.path("/account/federated-login").clearQuery()
            val path = uri.path
            val query = uri.query
            val querySuffix = if (query == null) "" else "?$query"
            loginBuilder.appendQueryParameter("path", path + querySuffix)
                .appendQueryParameter("code", code)
                .appendQueryParameter("mobile", "true")
            ssoUrl = builder.build().toString()
        }
        return SsoWebFlowUrl(entryUrl, ssoUrl)
    }

    data class SsoWebFlowUrl(
        val originalUrl: String,
        val ssoUrl: String?,
    )
}
