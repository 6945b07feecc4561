/*
 * Wraps a focus request in a suspend block that can be launched from any coroutine scope.
 */
package app.compose.actions

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

fun requestFocusCoroutine(focusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    focusRequester.requestFocus()
}
