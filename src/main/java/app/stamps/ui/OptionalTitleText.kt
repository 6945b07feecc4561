/*
 * Shows an optional subtitle and renders nothing when the text is null. Otherwise it draws centred
 * text in the subtitle style, cut to two lines with an ellipsis. The text is padded on both sides
 * and shifted upward.
 */
package app.stamps.ui

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme3.ThemeLocals

@Composable internal fun OptionalTitleText(text: String?, color: Color) {
    text
        ?.let {
            // The offset draws the text spacingLarge higher without changing its layout, while the
            // bottom padding still reserves spacingLarge below it. The text therefore sits closer
            // to whatever is above it and leaves a gap below.
            Text(
                modifier = Modifier
                    .padding(
                        start = ThemeLocals.spacings.current.spacingMedium,
                        end = ThemeLocals.spacings.current.spacingMedium,
                        bottom = ThemeLocals.spacings.current.spacingLarge
                    )
                    .offset(y = -ThemeLocals.spacings.current.spacingLarge),
                text = it,
                color = color,
                style = ThemeLocals.LocalTypography.current.subtitleStyle,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis, maxLines = 2,
            )
        }
}
