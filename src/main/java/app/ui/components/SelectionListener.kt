/*
 * Acts as a focus-change listener that copies the focused flag into shared state and then forwards
 * the event.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class SelectionListener(
    private val state: MutableState<Boolean?>,
    private val callback: (FocusState) -> Unit
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // This is set first so that the callback reads the new value.
        state.value = focusState.isFocused
        callback(focusState)
    }
}
