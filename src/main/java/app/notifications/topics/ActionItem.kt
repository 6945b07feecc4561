/*
 * Draws a full-width tappable row for a notification topic action: a fixed-size leading icon, a
 * title over a description, and a small trailing indicator image. The single onClick handler
 * covers the whole row. Spacing, colors and typography are read from the shared theme locals each
 * time the row composes, so a theme change restyles it without any new arguments.
 */
package app.notifications.topics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals.typography
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.spacings
import app.image.ui.AsyncImage as AppImage
import image.source.ImageSource

/**
 * The icon is a drawable resource id wrapped in ImageSource.Resource and shown at 22 by 22 dp with
 * no content description. The title and description are drawn as given, with no truncation or line
 * limit.
 */
@Composable
fun drawActionItem(
    title: String,
    description: String,
    icon: Int,
    onClick: () -> Unit
) {
    // clickable comes before padding in the modifier chain, so the touch target and press feedback
    // cover the padded area as well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = onClick)
            .padding(spacings.current.contentPadding()),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        AppImage(
            model = ImageSource.Resource(icon),
            contentDescription = null,
            modifier = Modifier.width(22.dp).height(22.dp)
        )
        // weight(1f) gives the text column whatever width is left after the 22 dp icon and the
        // trailing indicator, so long text wraps rather than pushing the indicator off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = spacings.current.contentPadding()),
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            Text(
                text = title,
                color = colors.current.textPrimary(),
                style = typography.current.itemTitle()
            )
            Text(
                text = description,
                color = colors.current.textSecondary(),
                style = typography.current.itemDescription()
            )
        }
        // Trailing indicator drawable (raw resource id)
        AppImage(
            model = ImageSource.Resource(2131231762),
            modifier = Modifier
                .padding(spacings.current.iconPadding())
                .width(7.dp)
                .height(10.dp),
            contentScale = ContentScale.Inside
        )
    }
}
