/*
 * A function object whose kind selects its behaviour. Kind 0 casts the argument to View, dismisses
 * the target dialog and returns Unit. Any other kind builds a JavaScript-enabled WebView from the
 * argument as a Context, with a bridge named Appie made from the target string. A mismatched
 * argument type throws at the cast.
 */
package app.quatevel.ui2

import android.content.Context
import android.view.View
import android.webkit.WebView
import app.youtube.YoutubeJsBridge

class DialogOrWebViewFunction(
    val target: Object,
    val kind: Int,
) : (Object) -> Object {
    override fun invoke(p: Object): Object {
        when (kind) {
            0 -> {
                p as View
                (target as QuateVelErrorDialogFragment).dismiss()
                return Unit as Object
            }

            else -> {
                val context = p as Context
                val webView = WebView(context)
                webView.settings.javaScriptEnabled = true
                webView.addJavascriptInterface(YoutubeJsBridge(target as String), "Appie")
                return webView as Object
            }
        }
    }
}
