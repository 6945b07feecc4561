package app.action

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.ThemeLocals

/**
 * Maps a fill colour of the current colour theme to the colour that content drawn on it takes.
 */
object ColorScheme {
    /**
     * The theme's backgrounds take the colour on the background, the highlight background its own; a colour
     * outside the theme keeps the content colour already in effect.
     */
    @Composable
    @ReadOnlyComposable
    fun resolveThemeColor(color: Color): Color {
        val theme = ThemeLocals.colorTheme.current
        return when (color) {
            theme.background, theme.backgroundSecondary, theme.cardBackground, theme.headerBackground,
            theme.viewBackground -> theme.onBackground
            theme.highlightBackground -> theme.onHighlight
            else -> LocalContentColor.current
        }
    }
}
