/*
 * Draws a paragraph title the same way as the subtitle, but in the smaller labelSmall style.
 */
package app.ui.components2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

@Composable
fun showTitle(
    title: String
) {
    // Typography, colors and spacings are read from composition locals, so they follow whichever
    // theme wraps this call.
    val textStyle = ThemeLocals.typography.current.labelSmall
    val textColor = ThemeLocals.colors.current.textColor
    val dimens = ThemeLocals.spacings.current
    Text(
        text = title,
        modifier = Modifier.padding(start = dimens.medium, top = dimens.medium, end = dimens.medium),
        style = textStyle,
        color = textColor,
    )
}
