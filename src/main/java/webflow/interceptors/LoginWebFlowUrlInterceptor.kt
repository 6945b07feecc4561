/*
 * Steers a login web flow. It fails the flow on load errors other than 401 and cancels navigation
 * to URLs outside the allowed sites or onto target paths. On exit it maps the URL to a result:
 * opening an external browser, completing registration, doing nothing, or finishing login by
 * exchanging the URL's "code" query parameter. Target paths are the flow's own url, five fixed
 * paths, and the registration and country entry URLs looked up in the repository on each call.
 */
package webflow.interceptors

import android.net.Uri
import app.analytics.events.LoginEventLogger
import app.member.holder.MemberPointsHolder
import app.oauth.token.LoginCredentials
import app.web.WebPage
import app.webflow2.findWebFlow
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale
import logging.Logger
import login.UrlUtils
import web.UrlUtils.urlPathMatches
import web.repository.DefaultWebFlowRepository
import webflow.WebFlowAction
import webflow.WebFlowInterceptor
import webflow.WebFlowResult
import webflow3.WebFlowUpdate

class LoginWebFlowUrlInterceptor(
    val webFlowRepository: DefaultWebFlowRepository,
    val logInUseCase: MemberPointsHolder,
    val loginEventListener: LoginEventLogger
) : WebFlowInterceptor {
    val exchangeCodeType = LoginCredentials.LOGIN_EXCHANGE_CODE

    override fun resolveNavigation(update: WebFlowUpdate, url: String?): WebFlowResult? {
        // Any error update except HTTP 401 fails the flow. A 401 and every non-error update return
        // null.
        return if (update is WebFlowUpdate.Error && update.errorCode != 401) WebFlowResult.Failed else null
    }

    override fun shouldCancel(update: WebFlowUpdate, url: String?): Boolean {
        // Because && binds tighter than ||, this cancels when the URL fails both isAhUrl and
        // isAppieUrl, or when it is a target path.
        return !UrlUtils.isAhUrl(update.url) && !UrlUtils.isAppieUrl(update.url) || isTargetUrl(update, url)
    }

    override suspend fun onExit(webFlowUpdate: WebFlowUpdate, url: String?): WebFlowResult? {
        val isTarget = isTargetUrl(webFlowUpdate, url)
        val isExternal = !UrlUtils.isAhUrl(webFlowUpdate.url) && !UrlUtils.isAppieUrl(webFlowUpdate.url)
        val registrationEntryUrl =
            webFlowRepository.webFlows.findWebFlow(WebPage.REGISTRATION_DELIVERY)?.entryUrl.orEmpty()
        val countryEntryUrl = webFlowRepository.webFlows.findWebFlow(WebPage.COUNTRY)?.entryUrl.orEmpty()
        // Branches are tested in order. An external URL opens the browser even if its path
        // matches, and the registration and country entries win over the flow's own url. For
        // example, an allowed-site URL with path "/terms" matches no entry or url, so it reaches
        // isTarget and opens externally.
        return when {
            isExternal -> WebFlowResult.AppNavigation(
                WebFlowAction.OpenExternalBrowser(webFlowUpdate.url)
            )

            urlPathMatches(webFlowUpdate.url, registrationEntryUrl) -> {
                loginEventListener.onRegistrationCompleted()
                WebFlowResult.Completed
            }

            urlPathMatches(webFlowUpdate.url, countryEntryUrl) -> {
                WebFlowResult.DoNothing
            }

            urlPathMatches(webFlowUpdate.url, url.orEmpty()) -> finishLoginFlow(webFlowUpdate.url)
            isTarget -> WebFlowResult.AppNavigation(
                WebFlowAction.OpenExternalBrowser(webFlowUpdate.url)
            )

            else -> {
                Logger.warn("Local url not registered: " + webFlowUpdate.url)
                null
            }
        }
    }

    /**
     * Returns Completed only when a code is present and the login accepts it; every other path
     * reports a failed login.
     */
    suspend fun finishLoginFlow(exitUrl: String): WebFlowResult {
        var code: String? = null
        try {
            // Returns null when "code" is absent, so "...?code=abc" yields "abc". For an opaque
            // URI it throws a RuntimeException, which is logged here, leaving code null for the
            // failure path below.
            code = Uri.parse(exitUrl).getQueryParameter("code")
        } catch (e: RuntimeException) {
            Logger.error(e, "Failed to parse code from exit url")
        }
        if (code != null) {
            return if (logInUseCase.memberRepository.verifyCredentials(exchangeCodeType, code)) {
                loginEventListener.onLoginSucceeded()
                WebFlowResult.Completed
            } else {
                loginEventListener.onLoginFailed()
                WebFlowResult.Failed
            }
        }
        // Reached both when the parameter is missing and when parsing threw. Either way a failed
        // login is reported.
        Logger.error(Exception("finishLoginFlow() called with null code!"))
        loginEventListener.onLoginFailed()
        return WebFlowResult.Failed
    }

    fun isTargetUrl(webFlowUpdate: WebFlowUpdate, url: String?): Boolean {
        // listOfNotNull drops a null url and any entry URL the repository lacks. The list
        // therefore holds between five and eight paths.
        val validPaths: List<String> = listOfNotNull(url) + listOfNotNull(
            "/privacy#inhoud",
            "/privacy/gegevens",
            "/terms",
            "/mijn/dashboard",
            "/account/inloggen",
            webFlowRepository.webFlows.findWebFlow(WebPage.REGISTRATION_DELIVERY)?.entryUrl,
            webFlowRepository.webFlows.findWebFlow(WebPage.COUNTRY)?.entryUrl
        )
        return isValidPath(webFlowUpdate.url, validPaths)
    }


    fun isValidPath(url: String, targetUrls: List<String>): Boolean {
        // An empty url or an empty target list returns false. Otherwise each target is tried in
        // turn, and a URISyntaxException on either URI only skips that target after logging.
        if (url.length == 0 || targetUrls.isEmpty() || targetUrls.isEmpty()) {
            return false
        }
        for (targetUrl in targetUrls) {
            try {
                val currentUri = URI(url)
                val path = URI(targetUrl)
                // A target without a path only applies to the same host.
                if (path.path != null && path.path.length == 0) {
                    val host = currentUri.host
                    if (host == null || !host.equals(path.host, ignoreCase = true)) {
                        continue
                    }
                }
                // A target with a null path compares as "". Paths match ignoring case, and query
                // strings are not compared, so "/terms?x=1" matches "/terms".
                val hasSamePath = currentUri.path != null && currentUri.path.equals(
                    if (path.path == null) "" else path.path, ignoreCase = true
                )
                val currentFragment = currentUri.fragment?.lowercase(
                    Locale.ROOT
                )
                val validPathFragment = path.fragment?.lowercase(
                    Locale.ROOT
                )
                // Fragments are lowercased with Locale.ROOT, and two absent fragments count as
                // equal. So "/privacy#inhoud" needs that fragment, while "/terms" rejects
                // "/terms#top".
                val hasSameFragment = currentFragment == validPathFragment
                if (hasSamePath && hasSameFragment) {
                    return true
                }
            } catch (e: URISyntaxException) {
                Logger.error(e, "Error parsing URI")
            }
        }
        return false
    }
}
