/*
 * Supplies the label for the favourites lane's text button: centred text with the
 * zero_result_button string, the theme's primary text colour and the labelLarge style. Because it
 * is a RowScope lambda kept in an object, the lane passes one shared instance as the button's
 * content.
 */
package app.favorites2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.ThemeLocals

object FavoriteTextButtonHolder {
    val textButtonStyle: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.zero_result_button)
        val color = ThemeLocals.colors.current.textPrimary
        val style = ThemeLocals.typography.current.labelLarge
        Text(text, color = color, textAlign = TextAlign.Center, style = style)
    }
}
