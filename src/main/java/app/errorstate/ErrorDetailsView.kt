/*
 * Draws an error illustration with a title and an optional subtitle layered over it, all read from
 * a subtitle-capable tile. The Box stacks the Column on top of the Icon, and the Column's top
 * offset places the text near the illustration's bottom edge instead of below it.
 */
package app.errorstate

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.ui.theme3.ThemeLocals
import app.ui.viewdata2.OrderModeTileViewData

/** Renders an illustration with a title and, when enabled, a subtitle laid over its lower part. */
@Composable
fun ErrorDetailsView(viewData: OrderModeTileViewData.ShowSubtitleTile) {
    Box(
        Modifier.fillMaxWidth(1f)
            .padding(vertical = ThemeLocals.sizings.current.screenPadding()),
        contentAlignment = Alignment.TopCenter,
    ) {

        // Unspecified tint keeps the painter's own colours.
        Icon(
            painter = painterResource(viewData.icon),
            contentDescription = null,
            modifier = Modifier.size(185.dp),
            tint = Color.Unspecified,
        )

        // Box stacks its children, so a 165.dp offset against the 185.dp icon makes the text start
        // 20.dp above the icon's bottom edge.
        Column(
            modifier = Modifier.padding(top = 165.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The title is always drawn; only the subtitle below depends on the flag and on being
            // present.
            Text(text = viewData.title.resolve(resources()), style = ThemeLocals.typography.current.labelLarge())

            // A subtitle appears only when showSubtitle is true and it is non-null; either
            // condition alone hides it.
            if (viewData.showSubtitle) {
                viewData.subtitle?.let { text ->
                    Text(text = text.resolve(resources()), style = ThemeLocals.typography.current.headlineLarge())
                }
            }
        }
    }
}
