package app.productdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button2.Button
import app.button2.ButtonConfig
import app.ui.theme3.ThemeLocals

/**
 * Primary-coloured button with a fixed label; the caller supplies layout and click handling.
 */
@Composable
fun LinkButton(modifier: Modifier, onClick: Function0<Unit>) {
    val config = ButtonConfig(backgroundColor = ThemeLocals.LocalColors.current.primary)
    Button(text = stringResource(2131953876), modifier = modifier, config = config, onClick = onClick)
}
