/*
 * Shows a short text from a string resource as a badge: clipped to the theme's button shape,
 * filled with the primary colour, in caption type and the surface colour.
 */
package app.ingredients

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.theme5.AppTheme

/**
 * The small "new" badge beside the ingredient search title.
 */
@Composable
internal fun HeaderBadge(modifier: Modifier) {
    // The clip comes before background so the fill takes the button shape; padding comes after it,
    // so it insets the text inside the filled area.
    Text(
        text = stringResource(R.string.nieuw),
        modifier = modifier
            .clip(AppTheme.shapes.button)
            .background(AppTheme.colors.primary)
            .padding(horizontal = AppTheme.spacings.small),
        color = AppTheme.colors.surface,
        style = AppTheme.typography.caption,
    )
}
