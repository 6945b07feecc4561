/*
 * Strips every non-digit from an edit and accepts it only if the amount is at most 999, otherwise
 * restoring the previous field value. It then passes the displayed amount to onValueChange and
 * stores that Boolean result in validState.
 */
package app.gifting.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class AmountInputValidator(
    private val onValueChange: (value: Int) -> Boolean,
    private val amountState: MutableState<TextFieldValue>,
    private val validState: MutableState<Boolean>,
) : (TextFieldValue) -> Unit {

    override fun invoke(newInputValue: TextFieldValue) {
        val previousValue = amountState.value
        val prev = 999L
        val valueCleaned = StringBuilder()

        // Keep only the digits of the input.
        user@ for ((_, c) in newInputValue.text.withIndex()) {
            digit@ if (!c.isDigit()) {
                continue@user
            } else {
                valueCleaned.append(c)
            }
        }

        // An empty result counts as 0. Digits too long for a Long fall back to 999, which passes
        // the check below. For example, "1a2" gives 12.
        val amount = valueCleaned.toString().ifEmpty { "0" }.toLongOrNull() ?: prev

        val assertion = amount <= prev

        if (assertion) {
            amountState.value = newInputValue.copy(text = amount.toString())
        } else {
            amountState.value = previousValue
        }

        val currentText = amountState.value.text
        val currentAmount = currentText.ifEmpty { "0" }.toInt()
        val boolean = onValueChange(currentAmount)

        validState.value = boolean
    }
}
