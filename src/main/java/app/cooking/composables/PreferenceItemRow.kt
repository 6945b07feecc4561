/*
 * Draws one preference as a pressable chip: a row holding a 32dp image and then the label. The
 * caller's modifier gets a press-scale effect first. Then a border, clip and inner padding build
 * the chip's container.
 */
package app.cooking.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.home.lanes.RecipePreferenceItemViewData
import app.design.utils.pressScale
import app.ui.theme3.ThemeLocals
import app.theme5.AppTheme
import app.ui.theme3.ThemeLocals.spacings
import app.image.ui.AsyncImage
import app.ui.theme3.ThemeLocals.colors

@Composable
fun showPreferenceItem(
    modifier: Modifier,
    preferenceItem: RecipePreferenceItemViewData,
    onClick: () -> Unit
) {
    val margin = modifier.pressScale(onClick = { onClick() }
    )
    // Despite its name, horizontalSpacing holds the theme's small shape, which is used for the
    // border.
    val horizontalSpacing = AppTheme.shapes
        .small
    // The chain runs in order: border, then clip, then padding. So the image and text sit inset by
    // spacing1 inside the outlined, clipped area.
    val contentPadding = margin
        .border(1.dp, colors.current.border, horizontalSpacing)
        .clip(AppTheme.shapes.small)
        .padding(ThemeLocals.icons.current.spacing1())
    Row(
        modifier = contentPadding,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model =
            preferenceItem.image,
            modifier = Modifier.size(32.dp)
        )
        // The label uses the same spacing1 on both sides, which sets both the gap after the image
        // and the space before the chip's edge.
        Text(
            text = preferenceItem.label,
            modifier = Modifier.padding(horizontal = ThemeLocals.icons.current.spacing1()),
            color = colors.current.textPrimary,
            style =
            ThemeLocals.typography.current.bodyLarge
        )
    }
}
