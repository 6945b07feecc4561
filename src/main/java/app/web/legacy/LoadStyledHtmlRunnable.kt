/*
 * Reads the cms/style.css asset, injects it into the given HTML and loads the result into the
 * fragment's web view. It does nothing when there is no web view.
 */
package app.web.legacy

import android.util.Base64
import app.webview.html.HtmlStyleInjector.injectStyle
import app.webview.html.AssetReader.readAsset
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment

class LoadStyledHtmlRunnable(
    val fragment: LegacyWebFragment,
    val html: String
) : Runnable {
    override fun run() {
        fragment.webView?.let { webView ->
            val style = readAsset(webView.context, "cms/style.css")
            val styledHtml = injectStyle(html, style)
            // The UTF-8 bytes are Base64-encoded and loaded with the "base64" encoding. This way
            // characters such as '#' or '%' in the HTML are not treated as URL syntax by loadData.
            val encodedHtml = Base64.encodeToString(styledHtml.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
            webView.loadData(encodedHtml, "text/html;charset=UTF-8", "base64")
        }
    }
}
