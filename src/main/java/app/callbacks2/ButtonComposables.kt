/*
 * Provides shared composable slot contents for buttons: two RowScope labels that each show one
 * string resource, an empty slot, and a drawable icon tinted with the theme's icon color.
 */
package app.callbacks2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

internal val primaryButtonLabel: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = 2131953993)) }

internal val secondaryButtonLabel: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = 2131954036)) }

internal val iconButtonLambda: @Composable () -> Unit = {}

/**
 * With no content description, accessibility services treat the icon as decorative.
 */
internal val iconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = 2131232056),
        contentDescription = null,
        tint = ThemeLocals.colors.current.iconTint(),
    )
}
