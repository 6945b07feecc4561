/*
 * Three one-argument functions share this class, picked by id. Id 0 builds a regex for a barcode.
 * Id 1 runs the default keyboard action for ImeAction.Next. Any other id requires a
 * LargeProductCardViewData and does nothing.
 */
package app.belbetor.rules

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction
import app.model.basket.LargeProductCardViewData

internal class RegexOrUiFunction(val id: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (id) {
            0 -> {
                val barcode = input as String
                // The barcode is escaped so that it matches literally. A match needs "010", then
                // the barcode, then "17" as group 1 and six digits as group 2.
                return Regex("010${Regex.escape(barcode)}(17)(\\d{6})")
            }
            1 -> {
                val scope = input as KeyboardActionScope
                scope.defaultKeyboardAction(ImeAction.Next)
                return Unit
            }
            else -> {
                // The cast fails on anything but a non-null LargeProductCardViewData, and the
                // value is otherwise unused.
                input as LargeProductCardViewData
                return Unit
            }
        }
    }
}
