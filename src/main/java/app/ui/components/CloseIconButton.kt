package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

/**
 * The close icon as a button, in [tint] (written from its caller, the scratch card's top bar; the bottom sheets'
 * app.ui.dialog2.CloseIconButton draws the same icon in the content colour).
 */
@Composable
fun CloseIconButton(onClick: () -> Unit, tint: Color) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(ThemeLocals.icons.current.close.resId),
            contentDescription = stringResource(2131951665),
            tint = tint,
        )
    }
}
