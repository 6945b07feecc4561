package app.ui.theme3

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Two ends of a gradient the callers draw from [start] to [end]. */
@Immutable
data class GradientColors(val start: Color, val end: Color)

/** The colour set the screens read through [LocalColors]; light scheme values. */
@Immutable
data class Colors(
    val primary: Color = Color(0xFF0070C0),
    val onPrimary: Color = Color(0xFFFFFFFF),
    val secondary: Color = Color(0xFFFF7900),
    val accent: Color = Color(0xFF0070C0),
    val background: Color = Color(0xFFFFFFFF),
    val backgroundSecondary: Color = Color(0xFFF4F4F4),
    val backgroundTertiary: Color = Color(0xFFE8E8E8),
    val surface: Color = Color(0xFFFFFFFF),
    val onSurface: Color = Color(0xFF1A1A1A),
    val cardBackground: Color = Color(0xFFFFFFFF),
    val text: Color = Color(0xFF1A1A1A),
    val textPrimary: Color = Color(0xFF1A1A1A),
    val textSecondary: Color = Color(0xFF5C5C5C),
    val textColor: Color = Color(0xFF1A1A1A),
    val secondaryText: Color = Color(0xFF5C5C5C),
    val contentBasic: Color = Color(0xFF1A1A1A),
    val divider: Color = Color(0xFFDDDDDD),
    val border: Color = Color(0xFFCCCCCC),
    val link: Color = Color(0xFF0070C0),
    val highlightText: Color = Color(0xFF0070C0),
    val foreground: Color = Color(0xFF1A1A1A),
    val neutral: Color = Color(0xFF8C8C8C),
    val error: Color = Color(0xFFD0021B),
    val backgroundColor: Color = Color(0xFFFFFFFF),
    val appBarContent: Color = Color(0xFF1A1A1A),
    val loadingIndicator: Color = Color(0xFF0070C0),
    val toggleBackground: Color = Color(0xFFE8E8E8),
    val buttonBackground: Color = Color(0xFF0070C0),
    val buttonText: Color = Color(0xFFFFFFFF),
    val cardBorder: Color = Color(0xFFDDDDDD),
    val outline: Color = Color(0xFFCCCCCC),
    val surfaceVariant: Color = Color(0xFFF4F4F4),
    val surfaceColor: Color = Color(0xFFFFFFFF),
    val textOnDark: Color = Color(0xFFFFFFFF),
    val titleText: Color = Color(0xFF1A1A1A),
    val labelPrimary: Color = Color(0xFF1A1A1A),
    val destructive: Color = Color(0xFFD0021B),
    val destructiveDisabled: Color = Color(0xFFF2B8BF),
    val secondaryDisabled: Color = Color(0xFFFFD2AD),
    val tertiaryDisabled: Color = Color(0xFFB9D8BA),
    val dietaryTagColor: Color = Color(0xFF2E7D32),
    val viewedGradient: Color = Color(0xFFE8E8E8),
    val tertiary: Color = Color(0xFF2E7D32),
    val textTertiary: Color = Color(0xFF8C8C8C),
    val textDisabled: Color = Color(0xFFB0B0B0),
    val warning: Color = Color(0xFFF5A623),
    val positive: Color = Color(0xFF2E7D32),
    val negative: Color = Color(0xFFD0021B),
    val scrim: Color = Color(0x99000000),
    val shadow: Color = Color(0x33000000),
    val icon: Color = Color(0xFF1A1A1A),
    val iconTint: Color = Color(0xFF1A1A1A),
    val headerGradient: GradientColors = GradientColors(Color(0xFF0070C0), Color(0xFF00A0E2)),
    val bannerGradient: GradientColors = GradientColors(Color(0xFFFF7900), Color(0xFFFFB000)),
)

/** The current [Colors]; a plain light set where no screen provides one. */
val LocalColors = staticCompositionLocalOf { Colors() }
