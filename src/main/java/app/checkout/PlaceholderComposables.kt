/*
 * Provides an Icon that draws the theme's placeholder drawable, found through LocalIcons, with a
 * content description from a fixed string resource.
 */
package app.checkout

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals.icons as LocalIcons

internal val placeholderComposable: @Composable () -> Unit = {
    Icon(
        painter = painterResource(LocalIcons.current.placeholder.resId),
        contentDescription = stringResource(2131953631),
    )
}
