/*
 * Shows the plain add label, coloured from the theme by a shared Boolean state.
 */
package app.teltelio.ui

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

class TextButtonContent(val selectedState: State<Boolean>) {
    @Composable
    operator fun invoke() {
        // The state is read during composition, so the text recomposes when it changes: the
        // enabled colour while true, the disabled colour while false.
        val textColor = if (selectedState.value) ThemeLocals.colors.current.enabled() else ThemeLocals.colors.current.disabled()
        Text(
            text = stringResource(id = R.string.ingredients_suggestions_add_plain),
            color = textColor,
        )
    }
}
