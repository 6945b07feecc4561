/*
 * When invoked, passes the state's current URL to the callback, skipping the call while it is
 * null.
 */
package app.feedback

import webview.WebContentState

internal class UrlChangeEffect(
    private val state: WebContentState,
    private val onUrlChange: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        state.url?.let(onUrlChange)
    }
}
