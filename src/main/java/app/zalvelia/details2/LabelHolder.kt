/*
 * Composable lambda with no receiver that shows one fixed string resource as text in the theme's
 * primary text color.
 */
package app.zalvelia.details2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

internal val LabelHolder: @Composable () -> Unit = {
    Text(
        text = stringResource(2131952386),
        color = ThemeLocals.colorTheme.current.textPrimary,
    )
}
