/*
 * Hooks page loading in the fragment's WebView. On start it binds the loaded event. On finish it
 * binds the sent and hidden events and hides the progress view for pages opened with ARG_URL. It
 * also injects the FormEvents history plus an SDK version entry into the page as a JavaScript
 * metaData object.
 */
package feedback.webview

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblanor.oblanor_android_sdk.core.ex.gone
import forms2.FormEvents

internal class FeedbackWebViewClient(private val fragment: WebViewFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A page opened by address (FragmentFactory.webView) sends no form events: its loading ends here.
        if (fragment.arguments?.containsKey("ARG_URL") == true) fragment.binding!!.progress.gone()
        fragment.bindDocumentEvent("oblanor_feedback_sent", "formSentListener")
        fragment.bindDocumentEvent("oblanor_hidden", "formHiddenListener")

        // LinkedHashMap keeps insertion order, so the history entries come first and the version
        // entry last in the JSON.
        val metaData = LinkedHashMap<Any?, Any?>()
        for (event in FormEvents.history) {
            metaData[event.key] = event.value
        }
        metaData["SDK version"] = "Oblanor Android SDK 1.0.25"
        // Encoding twice produces a JSON string literal that contains the map's JSON text, and
        // JSON.parse in the page turns it back into an object.
        val metaDataString = "var metaData = JSON.parse(${com.google.gson.Gson().toJson(com.google.gson.Gson().toJson(metaData))});"
        Log.d("WebViewViewModel.kt", metaDataString)
        fragment.binding!!.webView.evaluateJavascript(metaDataString) { }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // This is bound at page start, so the loaded event already has a listener by the time the
        // page fires it.
        fragment.bindDocumentEvent("oblanor_loaded", "formLoadedListener")
    }
}
