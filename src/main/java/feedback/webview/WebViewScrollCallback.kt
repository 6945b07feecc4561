package feedback.webview

import com.oblanor.oblanor_android_sdk.ui.viewcomponents.custom.ScrollableWebView

/**
 * Keeps the form sheet's dialogHeight at the page's scroll offset: while the page is scrolled down,
 * SheetStateCallback holds the sheet expanded instead of letting a drag move it.
 */
internal class WebViewScrollCallback(private val fragment: WebViewFragment) : ScrollableWebView.ScrollCallback {
    override fun onScrolled(position: Int) {
        fragment.dialogHeight = position
    }
}
