/*
 * Turns WebView page and error callbacks into WebViewCallback calls, and hides the start and
 * finish events for a URL that has just failed. Each error path stores the failing URL in
 * pendingUrl and then calls onError. A later start or finish for a different URL clears the field
 * and notifies the listener. Certificate errors always cancel the load.
 */
package web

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

abstract class AbstractWebViewClient(private val eventListener: WebViewCallback, private val ignoreSslErrors: Boolean) : WebViewClient() {
    /**
     * Holds the URL of the last reported failure, and start or finish events for that same URL are
     * ignored. For example, an error on page A stores A here, so the finish event for A is
     * skipped. Starting page B then clears the field and calls onUrlLoaded(B).
     */
    private var pendingUrl: String? = null

    final override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if(url != pendingUrl) {
            Logger.info("Page load finished: $url")

            pendingUrl = null

            eventListener.onUrlChanged(url)
        }
    }

    /**
     * This override is not final, so a subclass override that skips super loses the filtering and
     * the onUrlLoaded call.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if(url != pendingUrl) {
            Logger.info("Page load started: $url")

            pendingUrl = null

            eventListener.onUrlLoaded(url)
        }
    }

    /**
     * This older error callback reports every failure, with no main-frame check, using
     * NO_HTTP_ERROR.
     */
    final override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Logger.error(Exception("Received error code $errorCode for request $failingUrl"))
        pendingUrl = failingUrl

        eventListener.onError(NO_HTTP_ERROR, failingUrl)
    }

    @TargetApi(Build.VERSION_CODES.M)
    final override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse) {
        // HTTP errors on sub-resources are ignored; only main-frame errors reach the listener,
        // with their status code.
        if (request?.isForMainFrame == true) {
            val url = request.url.toString()
            Logger.error(Exception("Received http error code ${errorResponse.statusCode} for (main frame) request $url"))
            pendingUrl = url

            eventListener.onError(errorResponse.statusCode, url)
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    final override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Every load with a certificate error is cancelled.
        handler.cancel()
    }

    @TargetApi(Build.VERSION_CODES.M)
    final override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError) {
        @TargetApi(Build.VERSION_CODES.M)
        fun isReportedAsError(error: WebResourceError) =
            listOf(WebViewClient.ERROR_HOST_LOOKUP, WebViewClient.ERROR_CONNECT).contains(error.errorCode)

        if (request?.isForMainFrame == true) {
            val url = request.url.toString()
            // Only host lookup and connect failures are logged as errors, but every main-frame
            // failure is still reported to the listener.
            if(isReportedAsError(error)) {
                Logger.error(Exception("Received error code ${error.errorCode} ('${error.description}') for (main frame) request to $url"))
            } else {
                Logger.debug("Connection issue ${error.errorCode} ('${error.description}') for (main frame) request to $url")
            }
            pendingUrl = url

            eventListener.onError(NO_HTTP_ERROR, url)
        }
    }

    companion object {
        /**
         * This status is passed to onError when a failure has no HTTP response.
         */
        private const val NO_HTTP_ERROR = -1
    }
}
