/*
 * Limits how far the system font scale can enlarge text. scaleTextStyle applies scaleTextSize to
 * both font size and line height. scaleTextSize leaves a size alone while the current density's
 * font scale is within the cap; above the cap it removes the scale and applies the cap instead.
 * The file also reads the configuration's font scale and whether the screen is in landscape.
 */
package app.design.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

@Composable
fun TextStyle.scaleTextStyle(scaleFactor: Float): TextStyle {
    return copy(
        fontSize = fontSize.scaleTextSize(scaleFactor),
        lineHeight = lineHeight.scaleTextSize(scaleFactor)
    )
}

@Composable
@JvmName("scaleTextStyleOf")
fun scaleTextStyle(textStyle: TextStyle, scaleFactor: Float): TextStyle = textStyle.scaleTextStyle(scaleFactor)

@Composable
fun TextUnit.scaleTextSize(maxFontScale: Float): TextUnit {
    // Unspecified units have no value to scale, so they pass through unchanged.
    if (isUnspecified) return this
    val textSize = value
    val density = LocalDensity.current
    return (
        if (density.fontScale <= maxFontScale) {
            textSize
        } else {
            // Example: size 16 with fontScale 2.0 and cap 1.5 gives 16 / 2 * 1.5 = 12 sp. That
            // renders at 12 * 2 = 24, the same as 16 at scale 1.5.
            textSize / density.fontScale * maxFontScale
        }
    ).sp
}

@Composable
fun fontScale() = LocalConfiguration.current.fontScale

@Composable
fun rememberConfigFlag(): Boolean {
    val configuration = LocalConfiguration.current
    // Keyed on orientation, so a new derived state is built whenever the orientation changes.
    val flag by remember(configuration.orientation) {
        derivedStateOf { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
    }
    return flag
}
