/*
 * A function object that stores each chosen option in shared state before passing it to the
 * callback.
 */
package app.composeui

import androidx.compose.runtime.MutableState

class FormOptionSelectListener(
    private val selectedOption: MutableState<String>,
    private val onOptionSelected: (String) -> Unit,
) : (String) -> Unit {

    override fun invoke(option: String) {
        selectedOption.value = option
        onOptionSelected(option)
    }
}
