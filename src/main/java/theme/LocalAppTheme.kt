package theme

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The theme values that ui.interaction.interactionColor reads (written from that caller): the easing of its
 * colour animations. Compose's standard easing unless a theme provides another.
 */
class AppThemeValues(
    val easing: Easing = FastOutSlowInEasing,
)

val LocalAppTheme = staticCompositionLocalOf { AppThemeValues() }
