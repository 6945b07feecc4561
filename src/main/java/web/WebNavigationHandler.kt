package web

/**
 * Interface for WebView navigation control
 */
interface WebNavigationHandler {
    /**
     * Controls back navigation and which URLs may load.
     */
    fun canGoBack(): Boolean
    fun shouldOverrideUrl(url: String): Boolean
    fun loadUrl(url: String)
    fun isAllowedUrl(url: String): Boolean
}
