/*
 * Builds a primary button label as a RowScope lambda: an icon and text side by side, centred
 * vertically, both coloured with the theme's onPrimary colour.
 */
package app.bubble.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

object PrimaryButtonComposables {
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Tinting the icon explicitly with the same colour as the text keeps the two matching;
            // a null contentDescription leaves the text as the only label read by accessibility
            // services.
            Icon(
                painterResource(2131231911),
                contentDescription = null,
                tint = LocalColors.current.onPrimary()
            )
            // The text uses the theme's button style, and start padding of the theme's icon gap
            // sets it apart from the icon.
            Text(
                text = stringResource(2131952691),
                style = LocalTypography.current.button(),
                color = LocalColors.current.onPrimary(),
                modifier = Modifier.padding(start = LocalSpacing.current.iconGap())
            )
        }
    }
}
