package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The label buttons' palette that ui.button2.ButtonStyle reads (written from that caller): per style the
 * base, pressed, hovered and disabled colours. Plain light values, those of app.ui.theme3.Colors' primary,
 * discount, text and error shades, unless a theme provides another.
 */
class ColorPalette(
    val regularButton: Color = Color(0xFF0070C0),
    val regularButtonPressed: Color = Color(0xFF0070C0),
    val regularButtonHovered: Color = Color(0xFF0070C0),
    val regularButtonDisabled: Color = Color(0xFFB0B0B0),
    val discountButton: Color = Color(0xFFD0021B),
    val discountButtonPressed: Color = Color(0xFFD0021B),
    val discountButtonHovered: Color = Color(0xFFD0021B),
    val discountButtonDisabled: Color = Color(0xFFB0B0B0),
    val neutralButton: Color = Color(0xFF1A1A1A),
    val neutralButtonPressed: Color = Color(0xFF1A1A1A),
    val neutralButtonHovered: Color = Color(0xFF1A1A1A),
    val neutralButtonDisabled: Color = Color(0xFFB0B0B0),
    val destructiveButton: Color = Color(0xFFD0021B),
    val destructiveButtonPressed: Color = Color(0xFFD0021B),
    val destructiveButtonHovered: Color = Color(0xFFD0021B),
    val destructiveButtonDisabled: Color = Color(0xFFB0B0B0),
)

val LocalColorPalette = staticCompositionLocalOf { ColorPalette() }
