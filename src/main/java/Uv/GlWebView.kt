package Uv

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView

/**
 * The web view that shows an advertisement's 3-D model page: WebGL needs JavaScript and a hardware
 * layer. Nothing is loaded when the ad has no model page.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class GlWebView(context: Context, modelUri: String?) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        modelUri?.let { loadUrl(it) }
    }
}
