/*
 * Adapts two callbacks by kind: 0 performs the default keyboard action for ImeAction.Previous and
 * returns Unit, while other kinds map an ApiError to its error code. An argument of the wrong type
 * throws ClassCastException.
 */
package app.ui.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction
import app.errormapping.ErrorCodeMapper
import app.util.result.ApiError

/**
 * Adapter class for Compose callbacks and received data.
 */
class KeyActionHandler (val kind: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                val moveFocus = p1 as KeyboardActionScope
                with(moveFocus) {
                    defaultKeyboardAction(ImeAction.Previous)
                }
                return Unit
            }
            else -> {
                return ErrorCodeMapper.toErrorCode(p1 as ApiError)
            }
        }
    }
}
