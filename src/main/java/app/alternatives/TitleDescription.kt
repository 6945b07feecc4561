/*
 * Stacks a title above a description, inset by the theme's horizontal padding; the title uses the
 * primary text colour and small title type, the description the secondary colour and medium body
 * type.
 */
package app.alternatives

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

@Composable
fun TitleDescription(
    modifier: Modifier,
    title: String,
    description: String
) {
    // Padding is added after the caller's modifier, so a background or size set by the caller
    // covers the inset area as well.
    Column(
        modifier = modifier.padding(horizontal = ThemeLocals.spacings.current.horizontalPadding())
    ) {
        Text(
            text = title,
            color = ThemeLocals.colors.current.textPrimary(),
            style = ThemeLocals.typography.current.titleSmall()
        )
        Text(
            text = description,
            color = ThemeLocals.colors.current.textSecondary(),
            style = ThemeLocals.typography.current.bodyMedium()
        )
    }
}
