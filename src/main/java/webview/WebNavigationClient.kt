/*
 * Receives WebView browsing callbacks and copies what they report into the shared WebContentState
 * and AppieWebViewNavigator. A page start resets the per-page state, history updates refresh the
 * navigator's two flags, and HTTP or load errors are logged and queued as AppieWebViewError
 * entries in state.commands. Both state and navigator must be assigned before the client sees any
 * callback.
 */
package webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger

/**
 * A Web browser navigation client to observe and handle browsing events and
 * update the relevant [component state][WebContentState].
 */
open class WebNavigationClient(private val ignoreSslErrors : Boolean = false) : WebViewClient() {

    /**
     * These are lateinit, so a callback that arrives before assignment throws
     * UninitializedPropertyAccessException; AppieWebView assigns both on each composition.
     */
    lateinit var state: WebContentState
    lateinit var navigator: AppieWebViewNavigator


    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Stores whether the view can go back in loadingState and whether it can go forward in
        // errorState.
        navigator.loadingState = view.canGoBack()
        navigator.errorState = view.canGoForward()
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Clears queued errors so failures from the previous page do not carry over to the new
        // one.
        state.commands.clear()
        state.title = null
        state.progress = null
        state.url = url
    }


    /**
     * Only logs, then defers to the default WebViewClient handling, which cancels the load; final
     * stops subclasses from changing this.
     */
    @SuppressLint("WebViewClientOnReceivedSslError")
    final override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        Logger.error("Received SSL error for request ${view.url}")
        super.onReceivedSslError(view, handler, error)
    }

    @TargetApi(Build.VERSION_CODES.M)
    final override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, responce: WebResourceResponse) {
        // Sub-resource failures and calls without a request are ignored, so only main-frame HTTP
        // errors are reported.
        if (request?.isForMainFrame != true) return
        val androidUrl =  request?.url?.toString()
        Logger.errorThrowable(Exception("Received http error code ${responce.statusCode} for (main frame) request $androidUrl" ))
        // The HTTP status code is stored as errorCode, for example 404 with its reason phrase.
        state.commands.add(AppieWebViewError(androidUrl ?: "", responce.reasonPhrase, responce.statusCode))
    }

    @TargetApi(Build.VERSION_CODES.M)
    final override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError) {

        val androidUrl =  request?.url?.toString()

        val connectionErrors = setOf(
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_CONNECT
        )

        // Both branches only pick the log text; the error is queued either way, for main-frame and
        // sub-resource requests alike.
        if(error.errorCode  in connectionErrors){
            Logger.error("Received error code ${error.errorCode} (${error.description}) for request to $androidUrl")
        }else{
            Logger.error("Connection issue ${error.errorCode} (${error.description}) for request to $androidUrl")
        }

        state.commands.add(AppieWebViewError(androidUrl ?: "", error.description.toString(), error.errorCode))
    }

    /**
     * Older four-argument callback; it carries no request, so the failing URL is queued as given.
     */
    final override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Logger.error("Received error code $errorCode for request $failingUrl")
        state.commands.add(AppieWebViewError(failingUrl, description, errorCode))
    }
}
