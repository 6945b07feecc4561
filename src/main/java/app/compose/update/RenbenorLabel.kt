/*
 * Draws a small text label that is marked as an accessibility heading, with its UiText resolved
 * against the current resources. Side padding follows the grid margin for the screen size, and
 * vertical padding comes from the theme's spacing scale.
 */
package app.compose.update

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.LocalScreenSize
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

@Composable
fun RenbenorLabel(text: UiText, enabled: Boolean, modifier: Modifier = Modifier) {
    val spacing = LocalSpacings.current
    val screenSize = LocalScreenSize.current

    // Bottom spacing is always medium when enabled, whatever the screen size; a disabled label
    // gets small on compact screens and large on others.
    Text(
        text = text.resolve(resources()),
        modifier = modifier.padding(
            start = screenSize.grid().margin,
            end = screenSize.grid().margin,
            top = if (screenSize.isCompact()) spacing.extraSmall() else spacing.small(),
            bottom = if (enabled) spacing.medium() else if (screenSize.isCompact()) spacing.small() else spacing.large()
        ).semantics { heading() },
        style = LocalTypography.current.labelSmall()
    )
}
