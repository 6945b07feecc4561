/*
 * Resolves a page's web flow on a background dispatcher and builds its URL with placeholder
 * substitution. It then records the flow type for analytics and opens the URL in a Chrome Custom
 * Tab tinted with the action bar colour. The instance method delegates to the companion function,
 * so callers without an instance can still open a tab. Errors are logged, not thrown.
 */
package app.compose2

import com.eldevex.albertheijn.R

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent
import app.analytics.events.WebflowEvent
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import logging.Logger as Logger2
import app.web.WebPage
import app.webflow.GetWebFlowUseCase
import kotlinx.coroutines.withContext
import login.BaseUrlResolver
import android.content.Context

class ChromeCustomTabsLauncher(
    private val analyticsManager: WebflowEvent,
    private val serverURLHelper: BaseUrlResolver,
    private val getWebFlowUseCase: GetWebFlowUseCase
) {

    /** Opens the page's web flow in a custom tab; false when the page has no web flow. */
    suspend fun openWebPage(context: Context, page: WebPage, replaceUrlParameters: Map<String, String>?): Boolean =
        openWebsiteFromWebFlowExternal(context, page, replaceUrlParameters)

    suspend fun openWebsiteFromWebFlowExternal(context: Context, page: WebPage, replaceUrlParameters: Map<String, String>?): Boolean {
        // A null web flow returns false before any tracking or launch happens.
        val data = withContext(Dispatchers.Default) { getWebFlowUseCase(page) } ?: return false
        // Each map key is replaced literally, in map order, with later entries seeing earlier
        // results; for example {"{id}" to "42"} turns "/x/{id}" into "/x/42". A null map leaves
        // the resolved URL unchanged.
        val url = serverURLHelper.resolveUrl(data.entryUrl, null).let { url ->
            replaceUrlParameters?.entries?.fold(url) { acc, (key, value) ->
                acc.replace(key, value)
            } ?: url
        }
        // Tracking happens before the tab opens, so it is recorded even when launching fails; this
        // function still returns true in that case.
        analyticsManager.trackWebflow(data.type)
        openInCustomTab(context, url)
        return true
    }

    /** Opens [url] in a custom tab (as [openInCustomTab] of the companion). */
    fun openInCustomTab(ctx: Context, url: String) = Companion.openInCustomTab(ctx, url)

    companion object {
        fun openInCustomTab(context: Context, url: String) {
            // A URL starting with "/" is treated as relative: it is logged as an error and nothing
            // opens.
            if (url.startsWith(prefix = "/")) {
                Logger2.error(Exception("URL is not absolute: $url"))
                return
            }
            try {
                val customTabsIntent = CustomTabsIntent.Builder()
                    .apply {
                        setToolbarColor(ContextCompat.getColor(context, R.color.colorActionBar))
                        setShowTitle(true)
                    }
                    .build()
                val intent2 = customTabsIntent.intent

                // The extra must be set on the tab's intent before launchUrl, which sends that
                // same intent.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    intent2.putExtra("is_self_referrer_api_21", true)
                }

                customTabsIntent.launchUrl(context, Uri.parse(url))
            } catch (e: ActivityNotFoundException) {
                Logger2.error(e, "Failed to open website externally, no activity found to handle: $url")
            }
        }
    }
}
