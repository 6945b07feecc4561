package font

import androidx.compose.ui.text.font.FontFamily

/**
 * The font family the design system's text styles are set in. The app's own font files are not
 * here, so the styles take the platform's default family.
 */
object FontDefaults {
    fun fontProvider(): FontFamily = FontFamily.Default
}
