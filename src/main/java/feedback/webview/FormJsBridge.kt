/*
 * Receives form events from page JavaScript and forwards each one to the fragment's viewModel as a
 * WebViewViewModel form state: hidden, loaded, or sent with its JSON payload. The jsonData
 * argument of the hidden and loaded events is ignored.
 */
package feedback.webview

import android.webkit.JavascriptInterface
import bridge.FormJsListener
import com.oblanor.oblanor_android_sdk.core.ex.gone
import app.dialog.viewmodel.WebViewViewModel

internal class FormJsBridge(private val fragment: WebViewFragment) : FormJsListener {

    @JavascriptInterface
    override fun formHiddenListener(jsonData: String) {
        fragment.viewModel.setWebViewFormState(WebViewViewModel.FormEvent.FormHidden)
    }

    @JavascriptInterface
    override fun formLoadedListener(jsonData: String) {
        fragment.apply {
            // JavascriptInterface methods are called off the main thread, so hiding the progress
            // view is posted to the view instead of done directly.
            binding!!.progress.apply { post { gone() } }
            viewModel.setWebViewFormState(WebViewViewModel.FormEvent.FormLoaded)

            viewModel.isValidEmail = true
        }
    }

    @JavascriptInterface
    override fun formSentListener(jsonData: String) {
        fragment.viewModel.setWebViewFormState(WebViewViewModel.FormEvent.FormSent(jsonData))
    }
}
