package app.feedback

internal class UrlChangedReference(private val viewModel: WebViewViewModel) : (String) -> Unit {
    /**
     * Must accept every call as a no-op because the layout always wires a URL callback.
     */
    override fun invoke(newUrl: String) {
        // URL changes need no handling.
    }
}
