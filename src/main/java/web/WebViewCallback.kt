package web

/**
 * Interface for WebView state callbacks
 */
interface WebViewCallback {
    /**
     * Receives load, error and URL change events.
     */
    fun onUrlLoaded(url: String)
    fun onError(errorCode: Int, description: String)
    fun onUrlChanged(url: String)
}
