/*
 * Shows one ingredient text field that animates in and out with visible, resolves its label from a
 * string resource and sets the keyboard up for sentence-capitalized plain text without
 * autocorrect; each edit goes unchanged to onValueChanged.
 */
package app.ingredients

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.ui.theme3.LocalSpacings
import app.ui.components.TextFieldWithDecoration

/**
 * Returns the AnimatedVisibility result; when visible turns false, the field leaves composition
 * once its exit animation ends.
 */
@Composable
fun ingredientField(
    modifier: Modifier,
    ingredient: String,
    @StringRes label: Int,
    onValueChanged: (String) -> Unit,
    visible: Boolean,
    imeAction: ImeAction,
) = AnimatedVisibility(visible = visible) {
    // Padding is chained after the caller's modifier, so the caller's modifiers wrap the padded
    // field.
    TextFieldWithDecoration(
        modifier = modifier.padding(
            top = LocalSpacings.current.fieldTop,
            bottom = LocalSpacings.current.regular,
        ),
        value = ingredient,
        label = stringResource(label),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrect = false,
            keyboardType = KeyboardType.Text,
            imeAction = imeAction,
        ),
        onValueChange = onValueChanged,
    )
}
