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
import logging.Logger2
import login.UrlUtils
import web.repository.DefaultWebFlowRepository
import webflow.WebFlowAction
import webflow.WebFlowInterceptor
import webflow.WebFlowResult
import webflow3.WebFlowUpdate

/**
 * Handles login web flow navigation: opens external links outside, closes after registration, and
 * exchanges the returned code for a login.
 */
class LoginWebFlowUrlInterceptor(
    val webFlowRepository: DefaultWebFlowRepository,
    val logInUseCase: MemberPointsHolder,
    val loginEventListener: LoginEventLogger
) : WebFlowInterceptor {
    val exchangeCodeType = LoginCredentials.LOGIN_EXCHANGE_CODE

    override fun resolveNavigation(update: WebFlowUpdate): WebFlowResult {
        // A 401 is left unhandled; any other error fails the flow.
        return if (update is WebFlowUpdate.Error && update.errorCode != 401) WebFlowResult.Failed else WebFlowResult.Unhandled
    }

    override fun shouldCancel(update: WebFlowUpdate, url: String?): Boolean {
        // Cancels navigation to non-own site or app URLs and to any target URL, so onExit can
        // handle them.
        return !UrlUtils.isOwnSiteUrl(update.getWebFlowId()) && !UrlUtils.isOwnAppUrl(update.getWebFlowId()) || isTargetUrl(update, url)
    }

    override suspend fun onExit(webFlowUpdate: WebFlowUpdate, url: String?): WebFlowResult? {
        val isTarget = isTargetUrl(webFlowUpdate, url)
        val isExternal = !UrlUtils.isOwnSiteUrl(webFlowUpdate.getWebFlowId()) && !UrlUtils.isOwnAppUrl(webFlowUpdate.getWebFlowId())
        val registrationEntryUrl =
            webFlowRepository.getWebFlows2().findWebFlow(WebPage.REGISTRATION_DELIVERY)?.entryUrl.orEmpty()
        val countryEntryUrl = webFlowRepository.getWebFlows2().findWebFlow(WebPage.COUNTRY)?.entryUrl.orEmpty()
        // Order matters: external links win, then registration and country entry pages, then the
        // exit URL, then other targets.
        return when {
            isExternal -> WebFlowResult.Navigate(
                WebFlowAction.OpenUrl(webFlowUpdate.getWebFlowId())
            )

            urlPathMatches(webFlowUpdate.getWebFlowId(), registrationEntryUrl) -> {
                loginEventListener.onRegistrationCompleted()
                WebFlowResult.Navigate(WebFlowAction.Close(false))
            }

            urlPathMatches(webFlowUpdate.getWebFlowId(), countryEntryUrl) -> {
                WebFlowResult.Navigate(WebFlowAction.None)
            }

            // Reaching the exit URL means the login returned; its code query parameter is
            // exchanged.
            urlPathMatches(webFlowUpdate.getWebFlowId(), url.orEmpty()) -> finishLoginFlow(webFlowUpdate.getWebFlowId())
            isTarget -> WebFlowResult.Navigate(
                WebFlowAction.OpenUrl(webFlowUpdate.getWebFlowId())
            )

            else -> {
                Logger2.logWarning("Local url not registered: " + webFlowUpdate.getWebFlowId())
                // Null leaves the navigation to the caller.
                null
            }
        }
    }

    /**
     * Returns Succeeded only when a code is present and the login accepts it; every other path
     * reports a failed login.
     */
    suspend fun finishLoginFlow(exitUrl: String): WebFlowResult {
        var code: String? = null
        try {
            // A parse failure leaves code null and falls through to the failure path.
            code = Uri.parse(exitUrl).getQueryParameter("code")
        } catch (e: RuntimeException) {
            Logger2.logError(e, "Failed to parse code from exit url")
        }
        if (code != null) {
            return if (logInUseCase.memberRepository.logIn(exchangeCodeType, code)) {
                loginEventListener.onLoginSucceeded()
                WebFlowResult.Succeeded
            } else {
                loginEventListener.onLoginFailed()
                WebFlowResult.Failed
            }
        }
        Logger2.logException(Exception("finishLoginFlow() called with null code!"))
        loginEventListener.onLoginFailed()
        return WebFlowResult.Failed
    }

    fun isTargetUrl(webFlowUpdate: WebFlowUpdate, url: String?): Boolean {
        // The exit URL comes first; absent web flow entry URLs are dropped.
        val validPaths: List<String> = listOfNotNull(url) + listOfNotNull(
            "/privacy#inhoud",
            "/privacy/gegevens",
            "/terms",
            "/mijn/dashboard",
            "/account/inloggen",
            webFlowRepository.getWebFlows2().findWebFlow(WebPage.REGISTRATION_DELIVERY)?.entryUrl,
            webFlowRepository.getWebFlows2().findWebFlow(WebPage.COUNTRY)?.entryUrl
        )
        return isValidPath(webFlowUpdate.getWebFlowId(), validPaths)
    }


    /**
     * True when the URL matches any target by path and fragment, both compared case-insensitively;
     * an empty URL or list matches nothing.
     */
    fun isValidPath(url: String, targetUrls: List<String>): Boolean {
        if (url.length == 0 || targetUrls.isEmpty() || targetUrls.isEmpty()) {
            return false
        }
        for (targetUrl in targetUrls) {
            try {
                val currentUri = URI(url)
                // A target that fails to parse is logged and skipped, not fatal.
                val path = URI(targetUrl)
                // A target without a path only applies to the same host.
                if (path.path != null && path.path.length == 0) {
                    val host = currentUri.host
                    if (host == null || !host.equals(path.host, ignoreCase = true)) {
                        continue
                    }
                }
                val hasSamePath = currentUri.path != null && currentUri.path.equals(
                    if (path.path == null) "" else path.path, ignoreCase = true
                )
                val currentFragment = currentUri.fragment?.lowercase(
                    Locale.ROOT
                )
                val validPathFragment = path.fragment?.lowercase(
                    Locale.ROOT
                )
                // Both fragments absent counts as equal, so "/terms" matches only a URL with no
                // fragment.
                val hasSameFragment = currentFragment == validPathFragment
                if (hasSamePath && hasSameFragment) {
                    return true
                }
            } catch (e: URISyntaxException) {
                Logger2.logError(e, "Error parsing URI")
            }
        }
        return false
    }
}
