package tooltip

import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

/**
 * The app's look of a [Tooltip]: the theme's tooltip container colour, the default caret, corners
 * and padding.
 */
object TooltipTheme {
    @Composable
    fun style(): TooltipStyle = TooltipDefaults.rememberTooltipStyle(
        containerColor = ThemeLocals.colors.current.tooltipContainer,
    )
}
