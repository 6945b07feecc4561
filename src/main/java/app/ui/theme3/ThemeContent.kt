/*
 * Maps the app's own colors and shapes onto a Material 3 ColorScheme and Shapes, and wraps content
 * in MaterialTheme so Material components pick them up. It reads both from ThemeLocals, so it only
 * works beneath AppTheme's provider. The text style and selection colors are passed through
 * untouched to ThemeProvider.
 */
package app.ui.theme3

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@Composable
fun ThemeContent(
    sharedState: TextStyle,
    lookup: TextSelectionColors,
    content: @Composable () -> Unit,
) {
    // This is the palette that AppTheme resolved and provided, not a new one.
    val colors = ThemeLocals.colors.current

    // Positional arguments in the order of the ColorScheme constructor
    val colorScheme =
        ColorScheme(
            colors.primary(),
            colors.onPrimary(),
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            colors.secondary(),
            colors.onBackground(),
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            colors.background(),
            colors.onBackground(),
            colors.background(),
            colors.onBackground(),
            colors.background(),
            colors.onBackground(),
            colors.background(),
            Color.Unspecified,
            Color.Unspecified,
            colors.error(),
            colors.onPrimary(),
            Color.Unspecified,
            Color.Unspecified,
            colors.primary(),
            colors.secondary(),
            colors.scrim(),
            Color.Transparent,
            Color.Transparent,
            Color.Transparent,
            Color.Transparent,
            Color.Transparent,
            Color.Transparent,
            Color.Transparent
        )

    // The shapes local has no default and throws "No Shapes provided." when it is read outside a
    // provider.
    val shapes = ThemeLocals.shapes.current

    // Material's constructor order is extraSmall, small, medium, large, extraLarge, so small fills
    // both of the first two slots.
    val materialShapes =
        androidx.compose.material3.Shapes(
            shapes.small(),
            shapes.small(),
            shapes.medium(),
            shapes.large(),
            shapes.extraLarge(),
        )

    // ThemeProvider is nested inside, so its text style and selection colors take precedence over
    // any values MaterialTheme provides for the same locals.
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = materialShapes
    ) {
        ThemeProvider(
            sharedState = sharedState,
            lookup = lookup,
            content = content
        )
    }
}
