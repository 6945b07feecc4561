/*
 * Wraps a (key, index) callback as a focus listener that fires only when the field becomes
 * focused.
 */
package app.recipe.builder

import androidx.compose.ui.focus.FocusState

class FocusedKeyCallback(
    private val callback: (String, Int) -> Unit,
    private val key: String, private val index: Int) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            callback(key, index)
        }
    }
}
