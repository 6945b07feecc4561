/*
 * Draws a section header from a plain string, stretched to full width and styled with the theme's
 * header typography.
 */
package app.notifications.topics

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.spacings
import app.ui.theme3.ThemeLocals.typography

@Composable
fun drawNamedText(
    modifier: Modifier = Modifier,
    name: String,
) {
    // The caller's modifier is applied first, then full width and padding. Start, top and end use
    // contentPadding, while bottom uses verticalPadding, so the gap below the header can differ
    // from the gap above it.
    Text(
        text = name,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = spacings.current.contentPadding(),
                top = spacings.current.contentPadding(),
                end = spacings.current.contentPadding(),
                bottom = spacings.current.verticalPadding()
            ),
        color = colors.current.textPrimary(),
        style = typography.current.header
    )
}
