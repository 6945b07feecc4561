/*
 * Draws a fixed drawable icon with a fixed localized content description, tinted with the color
 * the caller passes.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun BackIconContent(tint: Color) {
    Icon(
        painter = painterResource(2131232205),
        contentDescription = stringResource(2131953361),
        tint = tint,
    )
}
