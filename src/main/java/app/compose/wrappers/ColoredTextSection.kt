/*
 * Shows one fixed string resource. Callers may change only its modifier, color and style. The JVM
 * class name for this file and the function's JVM name are both set explicitly.
 */
@file:JvmName("ColoredTextSection")

package app.compose.wrappers

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.eldevex.albertheijn.R
import app.design.utils.scaleTextStyle
import app.ui.theme3.ThemeLocals

/**
 * Default values are worked out at each call inside composition. They therefore follow the current
 * theme: primary text color and unscaled medium body style.
 */
@Composable
@JvmName("showColoredText")
fun showColoredText(
    modifier: Modifier = Modifier,
    color: Color = ThemeLocals.colors.current.textPrimary(),
    style: TextStyle = scaleTextStyle(ThemeLocals.typography.current.bodyMedium(), scaleFactor = 1.0f)
) {
    Text(
        text = stringResource(R.string.here_is_the_bell),
        modifier = modifier,
        color = color,
        style = style
    )
}
