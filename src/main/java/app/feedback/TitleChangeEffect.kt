/*
 * When invoked, passes the state's current title, possibly null, to the callback.
 */
package app.feedback

import webview.WebContentState

internal class TitleChangeEffect(
    private val onTitleChange: (String?) -> Unit,
    private val state: WebContentState
) : () -> Unit {
    override fun invoke() {
        onTitleChange(state.title)
    }
}
