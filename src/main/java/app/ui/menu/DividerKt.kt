/*
 * Places renderTintedSurface at full width inside a box padded vertically by the theme's medium
 * spacing.
 */
@file:JvmName("DividerKt")

package app.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.renderTintedSurface
import app.ui.theme3.ThemeLocals

@Composable
internal fun showDivider(modifier: Modifier = Modifier) {
    // Padding is applied before the caller's modifier, so any size or background a caller adds
    // sits inside the vertical spacing.
    Box(modifier = Modifier.padding(vertical = ThemeLocals.spacings.current.medium()).then(other = modifier)) {
        renderTintedSurface(Modifier.fillMaxWidth())
    }
}
