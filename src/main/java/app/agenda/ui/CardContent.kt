/*
 * Draws a full-width primary button in a column, padded clear of the navigation bar, with side
 * padding that depends on how the two float values compare.
 */
package app.agenda.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals

internal class CardContent(
    private val startValue: Float,
    private val endValue: Float,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val spacings = ThemeLocals.spacings.current
        // Side padding is small only when startValue is greater than endValue. For 2f and 1f,
        // compareTo returns a positive number, so small is used. Equal values such as 1f and 1f
        // fall through to medium.
        val timeSelectorPadding = if (startValue.compareTo(endValue) > 0) {
            spacings.small
        } else {
            spacings.medium
        }

        val buttonPadding = Modifier
            .padding(
                start = timeSelectorPadding,
                top = spacings.medium,
                end = timeSelectorPadding,
                bottom = spacings.large
            )
            .windowInsetsPadding(WindowInsets.navigationBars)

        TypedButton(
            variant = ButtonVariant.PRIMARY,
            onClick = onClick,
            modifier = buttonPadding.fillMaxWidth(1.00f),
            content = ButtonContents.appieButtonContent
        )
    }
}
