/*
 * Defines text style constants for eight roles, each with a weight, a size and line height in sp,
 * letter spacing in em, and a decoration. The FontFamily entries hold FontWeight values and the
 * Alignment entries hold TextDecoration values. Title through overline copy their weight and
 * decoration from the role above, so all six resolve to Bold with no decoration.
 */
package app.tier

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object TypographyTokens {

    val titleFontFamily = FontWeight.Bold
    val titleFontSize = 48.sp
    val titleLineHeight = 48.sp
    /**
     * Em spacing scales with font size, so 0.002em at 48sp comes to about 0.096sp.
     */
    val titleLetterSpacing = 0.002.em
    val titleAlignment = TextDecoration.None

    val headlineFontFamily = titleFontFamily
    val headlineFontSize = 40.sp
    val headlineLineHeight = 40.sp
    val headlineLetterSpacing = 0.002.em
    val headlineAlignment = titleAlignment

    val bodyFontFamily = headlineFontFamily
    val bodyFontSize = 32.sp
    val bodyLineHeight = 32.sp
    val bodyLetterSpacing = 0.002.em
    val bodyAlignment = headlineAlignment

    val labelFontFamily = bodyFontFamily
    val labelFontSize = 28.sp
    val labelLineHeight = 28.sp
    val labelLetterSpacing = 0.012.em
    val labelAlignment = bodyAlignment

    val captionFontFamily = labelFontFamily
    val captionFontSize = 20.sp
    val captionLineHeight = 20.sp
    val captionLetterSpacing = 0.012.em
    val captionAlignment = labelAlignment

    val overlineFontFamily = captionFontFamily
    val overlineFontSize = 16.sp
    val overlineLineHeight = 16.sp
    val overlineLetterSpacing = 0.012.em
    val overlineAlignment = captionAlignment

    /**
     * Starts a second chain: subtitle copies this Normal weight and Underline decoration instead
     * of the title chain's values.
     */
    val buttonFontFamily = FontWeight.Normal
    val buttonFontSize = 24.sp
    val buttonLineHeight = 16.sp
    val buttonLetterSpacing = 0.012.em
    val buttonAlignment = TextDecoration.Underline

    val subtitleFontFamily = buttonFontFamily
    val subtitleFontSize = 16.sp
    val subtitleLineHeight = 12.sp
    val subtitleLetterSpacing = 0.016.em
    val subtitleAlignment = buttonAlignment
}
