/*
 * Creates one WebView for the given context when built and keeps it.
 */
package holder

import android.content.Context
import android.webkit.WebView

class WebViewHolder(context: Context) {

    val view: WebView = WebView(context)
}
