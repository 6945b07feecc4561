/*
 * Holds one shared composable that draws the plain search icon, tinted with the theme's secondary
 * color and with no content description, so accessibility services skip it.
 */
package app.cookbook.ui

import com.eldevex.albertheijn.R

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

object IconButtonLambdas {
    val iconButtonLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_search_plain),
            contentDescription = null,
            tint = ThemeLocals.colors.current.secondaryColor()
        )
    }
}
