/*
 * Shows a one-line label on a rounded background, with text and fill colours taken from the theme
 * and the small body style kept at scale 1.0.
 */
package app.compose.wrappers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.design.utils.scaleTextStyle
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

/**
 * The pill that marks a sponsored product, with the advertisement cards' label text.
 */
@Composable
fun AdvertisementLabel(modifier: Modifier = Modifier) {
    val spacings = ThemeLocals.spacings.current
    // Modifier order shapes the pill: the first padding leaves a gap above it, outside the
    // background, and the second padding sits inside the circle shape around the text.
    Text(
        text = stringResource(R.string.upsell_advertisement_description),
        modifier = modifier
            .padding(top = spacings.spacingExtraSmall)
            .background(ThemeLocals.colors.current.surfaceSubtle, CircleShape)
            .padding(horizontal = spacings.spacingSmall, vertical = spacings.xxSmall),
        color = ThemeLocals.colors.current.textSecondary,
        maxLines = 1,
        style = scaleTextStyle(ThemeLocals.typography.current.bodySmall, 1.0f),
    )
}
