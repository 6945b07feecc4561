/*
 * Renders resolved UiText as a tappable pill: a colored rounded background, large horizontal and
 * medium vertical padding, and small body text in the secondary text color.
 */
package app.compose.wrappers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.label.text.UiText
import style.ColorStyle
import app.ui.theme3.ThemeLocals

@Composable
fun showClickableText(modifier: Modifier, text: UiText,
                      colorStyle: ColorStyle, onClick: () -> Unit) {
    // The order of the modifiers sets the hit area and the shape. The clip uses 18dp corners and
    // the background 8dp corners, so the larger 18dp rounding is what shows. The ripple is also
    // clipped to it. Clickable comes before padding, so the padding area also counts as a tap on
    // the text.
    Text(
        text = text.resolve(resources()),
        modifier = modifier
            .clip(RoundedCornerShape(18.dp))
            .background(
                colorStyle.color(),
                RoundedCornerShape(8.dp)
            )
            .clickable {
                // Runs on every tap, including taps on the padding.
                onClick()
            }
            .padding(
                horizontal = ThemeLocals.spacings.current.spacingLarge(),
                vertical = ThemeLocals.spacings.current.spacingMedium()
            ),
        color = ThemeLocals.colors.current.textSecondary(),
        style = scaleTextStyle(ThemeLocals.typography.current.bodySmall(), scaleFactor = 1.0f)
    )
}
