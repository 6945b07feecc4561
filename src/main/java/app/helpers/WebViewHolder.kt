package app.helpers

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * A class that holds a WebView, created from a fresh configuration context on API 21 and 22.
 * @param context WebView context
 */
class WebViewHolder(context: Context) {
    val webView: WebView

    /**
     * The configuration context is used only to build the WebView; other API levels use the given
     * context unchanged.
     */
    init {
        // On API 21 and 22 create the WebView from a configuration context
        val ctx = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
            context.createConfigurationContext(Configuration())
        else
            context

        // Allow mixed content in compatibility mode
        webView = WebView(ctx).apply {
            // Compatibility mode lets a secure page load some insecure content and blocks the
            // rest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
    }
}
