package app.feedback

import webview.WebViewStates

internal class UrlChangeEffect(
    private val state: WebViewStates,
    private val onUrlChange: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A null URL is skipped, so the callback only ever receives a non-null string.
        state.url.value?.let(onUrlChange)
    }
}
