/*
 * Draws a paragraph subtitle as labelLarge text in the theme's text color.
 */
package app.ui.components2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

@Composable
fun showSubtitle(
    subtitle: String
) {
    val textStyle = ThemeLocals.typography.current.labelLarge
    val textColor = ThemeLocals.colors.current.textColor
    val dimens = ThemeLocals.spacings.current
    Text(
        text = subtitle,
        modifier = Modifier.padding(start = dimens.medium, top = dimens.medium, end = dimens.medium),
        style = textStyle,
        color = textColor,
    )
}
