/*
 * Runs against a LegacyWebFragment's web view and does nothing when the view is gone. First it
 * copies the cookies saved in the fragment's saved UI state into the shared CookieManager. Then it
 * loads the url with the fragment's fraud detection headers. The load either runs directly or is
 * launched in the view's lifecycle coroutine scope.
 */
package app.web.legacy

import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.lifecycleScope
import logging.Logger
import kotlinx.coroutines.launch
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment

class CookieSyncRunnable(
    val fragment: LegacyWebFragment,
    val url: String,
    val useLifecycleScope: Boolean
) : Runnable {
    override fun run() {
        fragment.webView?.let { webView ->
            // Register cookies
            if (fragment.uiStateSaveable.cookies.isNotEmpty()) {

                val manager = CookieManager.getInstance()
                fragment.uiStateSaveable.cookies.forEach {
                    // Domain-only cookies are set on scheme and host instead of the full url
                    val cookieUrl = if (it.path) {
                        try {
                            val uri = Uri.parse(url)
                            "${uri.scheme}://${uri.host}"
                        } catch (e: Exception) {
                            Logger.log("Domain url could not be resolved, using url as default")
                            url
                        }
                    } else {
                        url
                    }
                    manager.setCookie(cookieUrl, "${it.key}=${it.value}")
                }
                // The web view is read again here rather than reusing the captured webView, and
                // third-party cookies are allowed for it.
                fragment.webView?.let { manager.setAcceptThirdPartyCookies(it, true) }
            }

            // With the lifecycle scope, the load runs in a coroutine tied to the fragment's view
            // lifecycle. Otherwise it runs on the caller's thread right away.
            if (useLifecycleScope) {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    webView.loadUrl(url, fragment.getFraudDetectionHeaders())
                }
            } else {
                webView.loadUrl(url, fragment.getFraudDetectionHeaders())
            }
        }
    }
}
