/*
 * Draws a heading above one text input and passes the caller's text, hint, enabled flag and IME
 * action straight to that input. Edits go back through onValueChange without change.
 */
package app.recipe.builder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.TextField
import app.ui.theme3.ThemeLocals

@Composable
fun HeaderTextField(
    modifier: Modifier,
    header: String,
    text: String,
    hint: String,
    enabled: Boolean,
    imeAction: ImeAction,
    onValueChange: (String) -> Unit
) {
    // The caller's modifier places the whole column only; each child builds its own modifier from
    // scratch, so nothing from it reaches them.
    Column(modifier = modifier) {
        val spacings = ThemeLocals.LocalSpacings.current
        // The heading fills the width, with medium padding on the start, end and bottom, and takes
        // only the height its text needs.
        Text(
            text = header,
            modifier = Modifier
                .padding(
                    start = spacings.medium,
                    end = spacings.medium,
                    bottom = spacings.medium
                ).fillMaxWidth()
                .wrapContentHeight(),
            style = ThemeLocals.LocalTypography.current.heading
        )
        // The small top padding adds to the heading's medium bottom padding to set the gap between
        // them. Input capitalizes sentences, has autocorrect off and uses the plain text keyboard.
        TextField(
            modifier = Modifier
                .padding(
                    start = spacings.medium,
                    top = spacings.small,
                    end = spacings.medium,
                    bottom = spacings.medium
                ),
            value = text,
            placeholder = hint,
            enabled = enabled,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            ),
            onValueChange = onValueChange
        )
    }
}
