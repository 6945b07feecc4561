package webview

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Web chrome client observing the browser events so
 * the web view compose can read the current [web view state][WebContentState].
 */
class TitleChromeClient : WebChromeClient() {
    /**
     * The [state holder][WebContentState] that should be updated when the
     * browser encounter some events that change the [state][WebContentState].
     */
    lateinit var state: WebContentState

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.title = title
    }
}
