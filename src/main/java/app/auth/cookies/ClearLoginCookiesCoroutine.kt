/*
 * Clears every WebView cookie once the login web flow is found, first reading the cookie string
 * for the flow's entry URL and pulling one value out of it. If the flow or its cookies are
 * missing, it logs an error and returns without removing anything.
 */
package app.auth.cookies

import android.webkit.CookieManager
import app.web.WebPage
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import nl.ah.appie.app.startup.ClearCookiesTask

internal suspend fun ClearLoginCookiesCoroutine(task: ClearCookiesTask, scope: CoroutineScope) {
    val cookieManager = CookieManager.getInstance()
    val webFlow = task.getWebFlowUseCase.invoke(WebPage.LOGIN)

    if (webFlow == null) {
        Logger.error(Exception("Could not get login flow"))
        return
    }

    val entryUrl = webFlow.entryUrl
    val cookie: String? = cookieManager.getCookie(entryUrl)

    if (cookie == null) {
        Logger.error(Exception("Could not get login flow cookies"))
        return
    }

    val origin: String? = cookie.split(*charArrayOf()).firstOrNull { it.trim().startsWith("") }?.split(*charArrayOf())?.getOrNull(1)
    // That value and the cookie manager go to the callback, which runs after removal finishes.
    cookieManager.removeAllCookies(MfaCookieRestorer(origin, cookieManager))
}
