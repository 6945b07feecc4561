/*
 * Provides a modifier factory for middle receipt rows that fills the full width, paints the theme
 * surface colour with square corners and insets content horizontally.
 */
package app.compose.screens3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing

val FullWidthModifier: @Composable Modifier.() -> Modifier = {
    fillMaxWidth()
        .background(LocalColors.current.surface, RectangleShape)
        .padding(
            start = LocalSpacing.current.medium,
            end = LocalSpacing.current.medium
        )
}
