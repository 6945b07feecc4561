package app.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * Amount input field.
 *
 * Only digit-only input is accepted; it is parsed to an integer and passed to [onValueChange]
 * together with the cursor and composition data. Values that are not positive are shown as empty
 * text. [isError] is passed on to the text field.
 */
@Composable
fun AmountField(
    value: IntFieldValue,
    onValueChange: (IntFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "€",
    keyboardOptions: KeyboardOptions = KeyboardOptions(KeyboardCapitalization.None, false, KeyboardType.Number, ImeAction.Done),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    isError: Boolean,
) {
    // Zero and negative values show as empty text so the placeholder appears instead of "0".
    val text = TextFieldValue(
        text = value.intValue.takeIf { (it > 0) }?.toString() ?: "",
        selection = value.selection,
        composition = value.composition,
    )

    // The placeholder is given to the transformation, which formats the displayed digits.
    val visualTransformation = CurrencyVisualTransformation(placeholder)

    // The handler is remembered per onValueChange, so a new callback gets a new handler and the
    // same one is reused across recompositions.
    TextField(
        text, remember(onValueChange){ ActionHandler(onValueChange, 0) }, modifier, enabled,
        isError, null, keyboardOptions, keyboardActions, true, 0,
        0, visualTransformation, remember { MutableInteractionSource() }, null
    )
}
