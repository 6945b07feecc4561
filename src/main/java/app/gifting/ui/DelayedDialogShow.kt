/*
 * Requests focus through the FocusRequester, waits 200 milliseconds in the calling coroutine, then
 * shows the software keyboard when a controller is present.
 */
package app.gifting.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedDialogShow(
    private val state: FocusRequester,
    private val dialog: SoftwareKeyboardController?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.requestFocus()
        delay(200)
        dialog?.show()
    }
}
