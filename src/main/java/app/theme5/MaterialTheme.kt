/*
 * Lets Material (non-Material3) components inside the content match the Material3 theme that
 * `AppThemeContent` reads. The caller's `ColorScheme`, shape set and dark flag go in, and Material
 * `Colors` and `Shapes` come out to configure a Material theme around the content.
 */
package app.theme5

import androidx.compose.ui.graphics.Color
import androidx.compose.material.Colors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Shapes as Material3Shapes

// Hosts the Material (non-Material3) MaterialTheme with colors and shapes taken from the
// Material3 theme, and provides the given text style to Material components
@Composable
fun MaterialThemeHost(
    colorScheme: ColorScheme,
    material3Shapes: Material3Shapes,
    textStyle: TextStyle,
    isDark: Boolean,
    content: @Composable (() -> Unit)
) {
    // The variant colors have no Material3 counterpart and are left `Unspecified`. Only the small,
    // medium and large shapes carry over below, since Material `Shapes` has no other sizes.
    val materialColors = Colors(
        primary = colorScheme.primary,
        primaryVariant = Color.Unspecified,
        secondary = colorScheme.secondary,
        secondaryVariant = Color.Unspecified,
        background = colorScheme.background,
        surface = colorScheme.surface,
        error = colorScheme.error,
        onPrimary = colorScheme.onPrimary,
        onSecondary = colorScheme.onSecondary,
        onBackground = colorScheme.onBackground,
        onSurface = colorScheme.onSurface,
        onError = colorScheme.onError,
        isLight = !isDark
    )

    MaterialTheme(
        colors = materialColors,
        shapes = Shapes(
            small = material3Shapes.small,
            medium = material3Shapes.medium,
            large = material3Shapes.large,
        )
    ) {
        // This is the Material `LocalTextStyle`, not the Material3 one. It is provided inside
        // `MaterialTheme`, so it replaces the body style that `MaterialTheme` sets as default.
        CompositionLocalProvider(
            LocalTextStyle provides textStyle
        ) { content() }
    }
}
