/*
 * Wraps BasicTextField as a single-line input. It reports its text, focus state and keyboard
 * submit back to the caller, which holds the value. The caller's FocusRequester is attached here
 * so that other code, such as SearchBar's icon, can move focus into this field.
 */
package app.filter.ui

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalTypography as LocalAppTypography

@Composable
fun SearchTextField(modifier: Modifier, value: String, onValueChange: (String) -> Unit, onSubmit: () -> Unit, enabled: Boolean, textStyle: TextStyle = LocalAppTypography.current.body, cursorBrush: Brush = SolidColor(LocalAppColors.current.cursor), focusRequester: FocusRequester, onFocusChanged: (Boolean) -> Unit) {
    // onFocusChanged passes on only isFocused, so the caller gets a plain Boolean whenever the
    // field's focus state changes.
    BasicTextField(
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged {
                onFocusChanged(it.isFocused)
            },
        value = value,
        onValueChange = onValueChange,
        textStyle = textStyle,
        // The flag selects the IME action: "Next" when set, "Done" otherwise; both submit.
        keyboardOptions = KeyboardOptions(
            imeAction = if (enabled) ImeAction.Next else ImeAction.Done
        ),
        keyboardActions = if (enabled) {
            // Each branch sets only the handler that matches the IME action chosen above, and the
            // two must stay paired. If they were mismatched, the keyboard's action key would fall
            // back to its default behaviour instead of calling onSubmit.
            KeyboardActions(
                onNext = {
                    onSubmit()
                }
            )
        } else {
            KeyboardActions(
                onDone = {
                    onSubmit()
                }
            )
        },
        singleLine = true,
        cursorBrush = cursorBrush
    )
}
