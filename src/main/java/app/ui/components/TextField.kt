/*
 * Draws a bordered, rounded text input on top of BasicTextField. The outer Surface supplies the
 * shape, background, elevation and a border whose colour is chosen on each composition from the
 * error and focus state. The decoration box places the placeholder under the inner field, with a
 * trailing slot after it. Focus lives in local remembered state, written by the field's focus
 * callback and read by both the border and the trailing slot. The field keeps no text of its own:
 * every accepted edit, including clearing, goes out through onValueChange.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.theme3.LocalTypography
import app.ui.theme3.ThemeLocals

/**
 * The app's text input (the source form of the compiled `TextInput` in `TextFieldKt.kt`): a bordered
 * surface holding one text field, the placeholder while it is empty, and a trailing slot that by
 * default is a clear button shown while the field is focused and holds text. The border shows the
 * error colour on error, the primary colour while focused. Edits longer than [maxLength] are
 * dropped. Without [keyboardActions] every keyboard action hides the keyboard.
 */
@Composable
fun TextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String = "",
    placeholderMaxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    clearable: Boolean = true,
    trailingIcon: (@Composable (focused: Boolean, onClear: () -> Unit) -> Unit)? = { focused, onClear ->
        ClearButton(focused = focused, text = value, clearable = clearable, onClick = onClear)
    },
    elevation: Dp = 0.dp,
    height: Dp? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    maxLength: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isError: Boolean = false,
    backgroundColor: Color = ThemeLocals.colors.current.surface,
    onValueChange: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit = {},
) {
    // Remembered so that focus survives recomposition. It starts false, so before the first focus
    // event the border uses the normal colour and the clear button stays hidden.
    val isFocused = remember { mutableStateOf(false) }
    val colors = ThemeLocals.colors.current
    val spacings = ThemeLocals.spacings.current
    val keyboard = LocalSoftwareKeyboardController.current
    // The fallback lambda handles every IME action. If no software keyboard controller is
    // available, keyboard is null and the action does nothing.
    val actions = keyboardActions ?: KeyboardActions { keyboard?.hide() }
    val shape = RoundedCornerShape(spacings.cornerRadius)
    // Error takes precedence over focus: a focused field with isError shows the error colour.
    val borderColor = when {
        isError -> colors.error
        isFocused.value -> colors.primary
        else -> colors.border
    }
    Surface(
        modifier = modifier.fillMaxWidth().wrapContentHeight().border(spacings.borderWidth, borderColor, shape),
        shape = shape,
        color = backgroundColor,
        shadowElevation = elevation,
    ) {
        val fieldModifier = Modifier.fillMaxWidth().let { if (height != null) it.height(height) else it.wrapContentHeight() }
        // An edit that would exceed maxLength is rejected whole, not truncated. With maxLength 5
        // and value "abcd", pasting "xy" gives six characters, so it is dropped and "abcd" stays.
        BasicTextField(
            value = value,
            onValueChange = { if (it.length <= maxLength) onValueChange(it) },
            modifier = fieldModifier.onFocusChanged {
                // The flag is stored before the caller is notified, so the border and trailing
                // slot follow focus on the next composition.
                isFocused.value = it.isFocused
                onFocusChanged(it)
            },
            enabled = enabled,
            textStyle = LocalTypography.current.body.copy(color = colors.text),
            keyboardOptions = keyboardOptions,
            keyboardActions = actions,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.padding(horizontal = spacings.horizontalPadding, vertical = spacings.itemSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        // The placeholder shares the Box with the inner field and is drawn beneath
                        // it, so the cursor appears over the placeholder text.
                        if (value.isEmpty()) {
                            Text(text = placeholder, color = colors.textSecondary, maxLines = placeholderMaxLines,
                                style = LocalTypography.current.body)
                        }
                        innerTextField()
                    }
                    // Clearing sends "" straight to onValueChange. Passing a null trailingIcon
                    // removes the slot entirely.
                    trailingIcon?.invoke(isFocused.value) { onValueChange("") }
                }
            },
        )
    }
}

/** The clear icon of [TextField]: shown only while focused, clearable and holding text. */
@Composable
internal fun ClearButton(focused: Boolean, text: String, clearable: Boolean, onClick: () -> Unit) {
    // When hidden, nothing is emitted, so the weighted text box gets the row's full width.
    if (focused && text.isNotEmpty() && clearable) {
        Icon(
            imageVector = Icons.Rounded.Clear,
            contentDescription = null,
            modifier = Modifier.size(ThemeLocals.spacings.current.iconSize).clickable(onClick = onClick),
        )
    }
}
