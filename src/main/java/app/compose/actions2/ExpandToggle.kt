/*
 * Renders a tappable show/hide details row whose label and arrow both follow the expanded flag.
 * The toggle keeps no state of its own, so the caller owns expanded and must flip it in onClick
 * for the row to change.
 */
package app.compose.actions2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

@Composable
internal fun ExpandToggle(
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = if (expanded) {
        stringResource(com.eldevex.albertheijn.R.string.label_hide_details)
    } else {
        stringResource(com.eldevex.albertheijn.R.string.label_show_details)
    }
    // Rotation in degrees for the arrow drawable: 0 when expanded leaves it as drawn, and 180 when
    // collapsed turns it upside down.
    val icon = if (expanded) {
        0.0f
    } else {
        180.0f
    }
    // clickable comes after the vertical padding, so the padded bands above and below the row lie
    // outside the tap target. Because the Box fills the width, a tap anywhere across the row still
    // toggles.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = ThemeLocals.spacings.current.verticalPadding())
            .clickable { onClick() },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                color = ThemeLocals.colors.current.accent(),
                style = ThemeLocals.typography.current.bodyLarge(),
            )
            Icon(
                painter = painterResource(com.eldevex.albertheijn.R.drawable.core_ui_ic_toggle_up),
                contentDescription = null,
                modifier = Modifier
                    .rotate(icon),
                tint = ThemeLocals.colors.current.accent(),
            )
        }
    }
}
