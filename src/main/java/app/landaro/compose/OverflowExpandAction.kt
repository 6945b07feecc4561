/*
 * Layout callback: when text lays out on more than one line and expandOnOverflow is set, it sets
 * the shared expanded flag to true and never back to false.
 */
package app.landaro.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class OverflowExpandAction(
    val expandedState: MutableState<Boolean>,
    val expandOnOverflow: Boolean,
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        if (result.lineCount > 1) {
            if (!expandedState.value && expandOnOverflow) {
                expandedState.value = true
            }
        }
    }
}
