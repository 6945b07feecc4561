/*
 * Fetches an SSO exchange code for the client's current token region. It rewrites the given URL
 * into a federated-login URL that carries that code and the original path, and loads it in the
 * WebView with the fragment's fraud-detection headers. If the code cannot be fetched, it switches
 * the fragment to the login-failed state.
 */
package app.web.legacy

import android.net.Uri
import android.webkit.WebView
import java.util.concurrent.CancellationException
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import web.WebFragmentState

class LoadUrlFederatedLoginCoroutine(
    private val fragment: LegacyWebFragment,
    private val webView: WebView,
    private val url: String,
) {

    suspend operator fun invoke() {
        // Cancellation is rethrown so the coroutine still stops, while any other exception is
        // wrapped in a failed Result and takes the else branch below.
        val ssoExchangeCodeResult = try {
            val oAuthService = fragment.oAuthService
            Result.success(
                oAuthService.tokenRepository.getSsoExchangeCode(oAuthService.clientIdCallback.getTokenRegion()),
            )
        } catch (exception: CancellationException) {
            // Rethrow to not interfere with the cancellation mechanism
            throw exception
        } catch (exception: Exception) {
            Result.failure(exception)
        }
        if (ssoExchangeCodeResult.exceptionOrNull() == null) {
            val ssoExchangeCode = ssoExchangeCodeResult.getOrNull()
            val uri = Uri.parse(url)
            val newUrl = uri
                .buildUpon()
                .path("/account/federated-login")
                .clearQuery()
                .appendQueryParameter("path", uri.path + uri.query?.let { "?$it" }.orEmpty())
                .appendQueryParameter("code", ssoExchangeCode)
                .appendQueryParameter("mobile", "true")
                .build()
                .toString()
            webView.loadUrl(newUrl, fragment.getFraudDetectionHeaders())
        } else {
            // The state is set before updateViewForState so the view refresh sees LoginFailed.
            fragment.setState(WebFragmentState.LoginFailed)
            fragment.updateViewForState()
        }
    }
}
