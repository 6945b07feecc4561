/*
 * Draws a fixed 20dp expand-down chevron with an outlined ring behind it. Both take the color from
 * the view data's color style. The accessibility label is the view data's text, resolved against
 * the current context's resources.
 */
package app.compose.wrappers

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.model.basket.ChevronIconViewData

@Composable
fun showChevronIcon(chevronIconViewData: ChevronIconViewData, modifier: Modifier) {
    // The color is computed once, so the icon tint and the ring always match.
    val tint = chevronIconViewData.colorStyle.color()
    // The size is added after the caller's modifier, so it wins over any earlier size. The ring is
    // not clipped to the icon. Its 14dp radius plus half of the 2dp stroke puts its outer edge
    // 15dp from the centre, which is 5dp beyond the icon's 10dp half-size.
    Icon(
        painter = painterResource(id = R.drawable.ic_chevron_list_expand_down),
        contentDescription = chevronIconViewData.contentDescription
            .resolve(LocalContext.current.resources),
        modifier = modifier
            .size(20.dp)
            .drawBehind {
                // Outlined ring drawn behind the chevron in the tint color
                drawCircle(
                    color = tint,
                    radius = 14.dp.toPx(),
                    style = Stroke(width = 2.dp.toPx())
                )
            },
        tint = tint
    )
}
