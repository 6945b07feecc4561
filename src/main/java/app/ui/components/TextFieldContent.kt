/*
 * Builds a text field decoration. When invoked with the inner text field, it wraps that field in
 * Material3's TextFieldDecorationBox with the stored text, flags and no visual transformation. The
 * label slot is filled only when content is non-null; it then draws a ToggleContentFunction built
 * from content, onValueChange and valueState. The placeholder slot always draws a ComposeCallback
 * built from the placeholder text and maxLines.
 */
package app.ui.components

import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.text.input.VisualTransformation

class TextFieldContent(
    private val content: (@Composable ((Boolean, () -> Unit) -> Unit))?,
    private val text: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val isError: Boolean,
    private val onValueChange: (String) -> Unit,
    private val valueState: MutableState<Boolean>,
    private val placeholder: String,
    private val maxLines: Int
) {
    @Composable
    operator fun invoke(innerTextField: @Composable (() -> Unit)) {
        // remember keeps one interaction source across recompositions, so the focus and press
        // state tracked by the box is kept.
        val interactionSource = remember { MutableInteractionSource() }
        // The box judges emptiness from text, which decides where the label sits and whether the
        // placeholder shows.
        return TextFieldDefaults.TextFieldDecorationBox(
            text,
            innerTextField,
            interactionSource = interactionSource,
            visualTransformation = VisualTransformation.None,
            enabled = enabled,
            singleLine = singleLine,
            isError = isError,
            label = content?.let { {
                (ToggleContentFunction(
                    floatingTextFields = it,
                    onValueChange = onValueChange,
                    valueState = valueState
                ))()
            } },
            placeholder = {
                ComposeCallback(
                    target = placeholder,
                    maxLines = maxLines
                )()
            }
        )
    }
}
