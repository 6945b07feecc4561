/*
 * Wraps the view model as a no-argument callback that forwards to onRetryClicked.
 */
package app.cookbook.ui

import app.hilt.fragment3.CookbookViewModel

class RetryCallbackAdapter(
    private val receiver: CookbookViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        receiver.onRetryClicked()
    }
}
