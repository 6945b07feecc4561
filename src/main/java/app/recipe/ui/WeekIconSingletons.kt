/*
 * Holds one shared composable that draws a fixed drawable as an icon with no content description,
 * tinted with the theme's icon colour.
 */
package app.recipe.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

internal object WeekIconSingletons {
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = 2131232338),
            contentDescription = null,
            tint = ThemeLocals.colors.current.iconColor()
        )
    }
}
