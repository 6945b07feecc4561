/*
 * Function object for text input that forwards changes and flags a repeated input already at the
 * length limit.
 */
package app.composeui

import androidx.compose.runtime.MutableState

class TextChangeListener(
    private val maxLength: Int,
    private val onValueChange: (String) -> Unit,
    private val textState: MutableState<String>,
    private val maxLengthReached: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // E.g. maxLength 5, state "hello", input "hello": flag set, state and callback untouched.
        if (it == textState.value && it.length == maxLength) {
            maxLengthReached.value = true
        } else {
            maxLengthReached.value = false
            textState.value = it
            onValueChange.invoke(it)
        }
    }
}
