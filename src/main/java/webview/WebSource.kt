package webview

/**
 * The sources the web browser can navigate to.
 */
sealed interface WebSource {
    /**
     * Navigate the web browser to a web page identify by the [url].
     */
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String>) : WebSource

    /**
     * Load given [data] into this WebView.
     * The content's [mimeType] is used to parse the data.
     * The [encoding] parameter specifies whether the data is base64 or URL encoded.
     */
    data class Data(
        val data: String,
        val baseUrl: String?,
        val mimeType: String?,
        val encoding: String,
    ) : WebSource
}
