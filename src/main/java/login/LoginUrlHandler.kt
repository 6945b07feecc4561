/*
 * Decides which web view URLs the app intercepts during login and registration flows. Any URL
 * whose path matches an entry in exitUrls is always consumed. On a profile-creation flow it
 * reports registration and then logs in. On the login flow it logs in. On any other flow it only
 * closes the pop-up. Login reads an exchange code from the URL's query, posts progress, and
 * verifies the code inside scope. finishLogin then notifies the listeners, posts the outcome and
 * closes the pop-up. A root URL on the main domain is also consumed without any further action.
 */
package login

import android.net.Uri
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.MemberPointsHolder
import app.oauth.token.LoginCredentials
import app.web.WebPage
import java.net.URI
import java.net.URISyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pdf.model.PdfDownloadResult
import web.UrlUtils
import timber.log.Timber

internal class LoginUrlHandler(
    val loginEventListeners: Set<@JvmSuppressWildcards LoginListener>,
    val progressEvents: SingleEventLiveData<PdfDownloadResult>,
    val navigationDestinations: SingleEventLiveData<WebNavigationEvent>,
    val scope: CoroutineScope,
    val logInUseCase: MemberPointsHolder,
    val exitUrls: List<String>,
) : UrlOverridePolicy {

    override fun shouldOverrideUrl(
        url: String,
        name: String?,
        regionWebflowType: String?,
    ): Boolean {
        // Check URLs
        val isExitUrl = url.isNotEmpty() && exitUrls.any { UrlUtils.urlPathMatches(url, it) }
        val isMainDomainUrl = url.isNotEmpty() && try {
            val uri = URI(url)
            val host = uri.host
            host != null &&
                "(^|\\.)grocer.(nl|be)\\.example$".toRegex(RegexOption.IGNORE_CASE).containsMatchIn(host) &&
                (uri.path.isNullOrEmpty() || uri.path == "/")
        } catch (e: URISyntaxException) {
            Timber.d("Not a valid URL: $url")
            false
        }

        // The exit check is tested first, so an exit URL is handled here even when it is also a
        // main-domain URL.
        if (isExitUrl) {
            val userIsUpdatingProfile = WebPage.CREATE_PROFILE_WEBFLOWS.any { profileType -> profileType.id == name }
            if (userIsUpdatingProfile) {
                Timber.i("Registration completion detected")
                loginEventListeners.forEach { listener -> listener.onRegistrationCompleted() }
                // After registration, the code is read from the "exchange-code" query parameter;
                // the login flow reads "code" instead.
                doLogin(url, "exchange-code", LoginCredentials.SSO_EXCHANGE_CODE)
                return true
            }

            val userIsLoggingIn = name == WebPage.LOGIN.id
            if (userIsLoggingIn) {
                doLogin(url, "code", LoginCredentials.LOGIN_EXCHANGE_CODE)
            } else {
                navigationDestinations.setValue(WebNavigationEvent.CloseWebPopUp(flowWasSuccessFull = true))
            }

            return true
        }

        return isMainDomainUrl
    }

    fun doLogin(exitUrl: String, exchangeCodeParameterName: String, loginCredentialSource: LoginCredentials) {
        val exchangeCode = Uri.parse(exitUrl).getQueryParameter(exchangeCodeParameterName)
        // When the query parameter is missing, the failure path runs at once and the repository is
        // never called.
        if (exchangeCode == null) {
            Timber.d("Exit url was \"$exitUrl\"")
            Timber.e(Exception("doLogin() called with null code!"))
            finishLogin(success = false)
            return
        }
        progressEvents.setValue(PdfDownloadResult.InProgress)

        // finishLogin runs only after verifyCredentials returns, so listeners and the progress
        // state learn the result once verification has finished.
        scope.launch {
            val success = logInUseCase.memberRepository.verifyCredentials(
                loginCredentialSource,
                exchangeCode,
            )
            finishLogin(success)
        }
    }

    fun finishLogin(success: Boolean) {
        if (success) {
            loginEventListeners.forEach { listener -> listener.onLoginSucceeded() }
            progressEvents.setValue(PdfDownloadResult.Success)
        } else {
            loginEventListeners.forEach { listener -> listener.onLoginFailed() }
            progressEvents.setValue(PdfDownloadResult.Failed)
        }
        // The pop-up closes after both outcomes; the success flag is passed through unchanged.
        navigationDestinations.setValue(WebNavigationEvent.CloseWebPopUp(success))
    }
}
