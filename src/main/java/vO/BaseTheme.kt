package vO

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.layout.ScreenSpacingResolver
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalTypography
import app.ui.theme3.ThemeContent
import app.ui.theme3.ThemeLocals
import app.ui.theme3.Typography
import app.windowsize.ScreenSize
import colortheme.ColorTheme

/**
 * The design system's base theme for one screen size: provides the app.ui.theme3 locals that have no
 * value of their own (screenSize, shapes), the type scale of the screen size (as the design system's AppTheme
 * resolves it) and the content colour, then Material3 and the default text
 * style through [ThemeContent]. The tree holds one colour set (theme3's light values), which every
 * [ColorTheme] shows.
 */
@Composable
fun BaseTheme(screenSize: ScreenSize, colorTheme: ColorTheme, content: @Composable () -> Unit) {
    val colors = ThemeLocals.colors.current
    val typography = Typography(ScreenSpacingResolver.resolveSpacing(screenSize))
    CompositionLocalProvider(
        ThemeLocals.screenSize provides screenSize,
        ThemeLocals.shapes provides LocalShapes.current,
        ThemeLocals.typography provides typography,
        LocalTypography provides typography,
        LocalContentColor provides colors.onBackground(),
    ) {
        // headlineLarge is the default text style, as in the design system's AppTheme.
        ThemeContent(
            sharedState = typography.headlineLarge,
            lookup = TextSelectionColors(colors.primary(), colors.selectionBackground()),
            content = content,
        )
    }
}
