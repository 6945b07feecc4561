/*
 * Builds a button label as a RowScope lambda: an icon followed by text, centred vertically in a
 * nested Row, with the text in fixed white using the theme's button style.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

object ButtonComposables {
    val buttonContent: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription leaves the text as the only label read by accessibility
            // services; the icon keeps Icon's default tint while the text is forced to white.
            Icon(painterResource(2131232248), contentDescription = null)
            // The theme's icon gap, applied as start padding on the text, is what separates it
            // from the icon.
            Text(
                text = stringResource(2131951996),
                style = LocalTypography.current.button(),
                color = Color.White,
                modifier = Modifier.padding(start = LocalSpacing.current.iconGap())
            )
        }
    }
}
