package app.ui.theme3

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.layout.ScreenSpacingResolver

@Composable
fun AppTheme(
    borderRadii: BorderRadii,
    borderWidths: BorderWidths,
    colorTheme: ColorTheme,
    componentsSpecs: Marker,
    icons: AppUiState,
    opacities: Opacities,
    screenSize: ScreenSize,
    shapes: Shapes,
    sizings: Sizings,
    spacings: Spacings,
    content: @Composable () -> Unit
) {
    // Resolved colors, not the raw colorTheme, feed both the colors local and content color.
    val colors = ThemeResolver.resolveTheme(colorTheme)
    // Typography is picked from screen size, so the same styles change across sizes.
    val textStyles = ScreenSpacingResolver.resolveSpacing(screenSize)
    // headlineLarge becomes the default text style for all content.
    val h3 = textStyles.headlineLarge
    // Handle color is primary; highlight uses selectionBackground.
    val lookup = TextSelectionColors(
        colors.primary(),
        colors.selectionBackground()
    )

    // Provides every ThemeLocals value, including screenSize and shapes, whose defaults throw;
    // motionDurations is always DefaultTokenGroup, not a parameter.
    CompositionLocalProvider(
        values = *arrayOf(
            ThemeLocals.borderRadii provides borderRadii,
            ThemeLocals.borderWidths provides borderWidths,
            ThemeLocals.colorTheme provides colorTheme,
            ThemeLocals.colors provides colors,
            ThemeLocals.componentsSpecs provides componentsSpecs,
            ThemeLocals.icons provides icons,
            ThemeLocals.motionDurations provides DefaultTokenGroup,
            ThemeLocals.opacities provides opacities,
            ThemeLocals.screenSize provides screenSize,
            ThemeLocals.shapes provides shapes,
            ThemeLocals.sizings provides sizings,
            ThemeLocals.spacings provides spacings,
            ThemeLocals.typography provides Typography(textStyles),
            LocalContentColor provides colors.onBackground()
        )
    ) {
        // Must stay inside this provider, since ThemeContent reads colors and shapes from it.
        ThemeContent(
            sharedState = h3,
            lookup = lookup,
            content = content
        )
    }
}
