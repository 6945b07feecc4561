/*
 * Wraps a WebView callback as a function object that forwards each call.
 */
package webview

import android.webkit.WebView

class ActionAdapter(val block: (WebView) -> Unit) : (WebView) -> Unit   {
    override fun invoke(view: WebView) {
        this.block.invoke(view)
    }
}
