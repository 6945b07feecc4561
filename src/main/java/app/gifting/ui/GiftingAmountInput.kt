/*
 * Shows the stamps-per-card line over an amount field whose text and error flag are remembered
 * state, and hands both to one validator that handles every edit.
 */
package app.gifting.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.gifting.GiftingState.GiftingForm
import com.eldevex.albertheijn.R

/**
 * The gift form's amount (written from GiftingOutlinedTextField, its caller): the program's stamps per card, and a
 * digits-only field (AmountInputValidator: at most 999) that reports each amount to [onAmountChange].
 */
@Composable
internal fun GiftingAmountInput(viewData: GiftingForm, onAmountChange: (Int) -> Unit) {
    val amount = remember { mutableStateOf(TextFieldValue("")) }
    // Starts true so the empty field is not shown as an error.
    val valid = remember { mutableStateOf(true) }
    // Rebuilt when the callback or the balance changes, so the limit follows the current balance
    // while the typed text stays; with a balance of 10, typing 12 reports 12 and the check returns
    // false.
    val onValueChange = remember(onAmountChange, viewData.stampBalance) {
        // onAmountChange runs before the comparison, so amounts above the balance are still
        // reported.
        AmountInputValidator({ value -> onAmountChange(value); value <= viewData.stampBalance }, amount, valid)
    }
    Column(Modifier.fillMaxWidth()) {
        Text(text = stringResource(R.string.stamps_gift_stamps_per_card, viewData.stampsPerCard))
        OutlinedTextField(
            value = amount.value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = stringResource(R.string.stamps_gift_quantity_stamps_message)) },
            isError = !valid.value,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
    }
}
