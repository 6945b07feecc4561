/*
 * Click action for annotated links in the consent texts: it maps the annotation value to a web
 * page and opens that page through the fragment's custom tabs launcher.
 */
package app.myorders.detail

import android.content.Context
import android.text.Annotation
import android.view.View
import app.richtext.ColoredClickableSpan
import app.web.WebPage
import kotlinx.coroutines.launch

class WebFlowLinkClickHandler(
    private val fragment: PrivacyConsentDialogFragment,
    private val annotation: Annotation,
    private val context: Context,
) : Function2<View, ColoredClickableSpan, Unit> {
    override fun invoke(v: View, s: ColoredClickableSpan) {
        // Runs on the fragment's own scope, which dispatches to Dispatchers.Main.
        fragment.launch {
            // Only "privacy" and "cookies" are mapped; any other value throws inside the coroutine
            // before anything opens.
            val page = when (annotation.value) {
                "privacy" -> WebPage.PRIVACY_CONDITIONS
                "cookies" -> WebPage.COOKIE_CONDITIONS
                else -> error("Unsupported flow ${annotation.value}")
            }
            fragment.chromeCustomTabsLauncher.openWebsiteFromWebFlowExternal(context, page, null)
        }
    }
}
