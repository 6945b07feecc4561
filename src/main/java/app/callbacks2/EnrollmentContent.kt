/*
 * Lays out an enrollment prompt as a full-width, padded, vertically scrolling column. It holds a
 * centered title, a centered body text and a full-width primary button that calls onEnrollClick.
 * Both gaps between these three elements use the theme's default spacing, except on compact
 * screens.
 */
package app.callbacks2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import screen.isCompactScreen
import app.ui.theme3.ThemeLocals

@Composable
internal fun EnrollmentContent(onEnrollClick: () -> Unit) {
    // Padding comes before verticalScroll, so it stays fixed around the scrolling area. The scroll
    // keeps the button reachable when the content is taller than the space it gets.
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .padding(ThemeLocals.spacings.current.defaultSpacing())
                .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = 2131953995),
            modifier = Modifier.fillMaxWidth(),
            color = ThemeLocals.colors.current.titleColor(),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.labelSmall,
        )
        // Spacing is left out on compact screens
        if (!isCompactScreen()) {
            Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.defaultSpacing()))
        }
        Text(
            text = stringResource(id = 2131953994),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.labelLarge,
        )
        // The same compact-screen check guards the second gap, so both gaps appear or vanish
        // together.
        if (!isCompactScreen()) {
            Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.defaultSpacing()))
        }
        // The label is the shared primaryButtonLabel lambda. A tap only calls onEnrollClick, and
        // nothing is stored here.
        TypedButton(
            variant = ButtonVariant.PRIMARY,
            onClick = onEnrollClick,
            modifier = Modifier.fillMaxWidth(),
            content = primaryButtonLabel,
        )
    }
}
