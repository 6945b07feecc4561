/*
 * Draws the chip as a single Text whose modifier chain clips, fills, outlines, makes clickable and
 * pads it, so the pill shape, its fill and its tap area all come from that one chain around the
 * label.
 */
package app.filter.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import shop.viewdata.TaxonomyFilterViewData

/** One taxonomy of the taxonomy filter row: its name in a rounded chip, filled while selected; a tap hands it to [onClick]. */
@Composable
internal fun TaxonomyChip(taxonomy: TaxonomyFilterViewData, onClick: (TaxonomyFilterViewData) -> Unit) {
    // Read from the composition local, so the chip takes its fill, outline and text colors from
    // whatever palette encloses it.
    val colors = LocalColors.current
    // A 50 percent corner on every side makes both ends fully round at any label length; the one
    // shape is shared by clip, background and border so their edges line up.
    val shape = RoundedCornerShape(50)
    // Modifier order matters here: clip comes first so the click ripple stays inside the pill, and
    // clickable sits before padding so the padded area around the text also takes the tap.
    Text(
        text = taxonomy.name,
        color = colors.textPrimary,
        modifier = Modifier
            .clip(shape)
            .background(if (taxonomy.isSelected) colors.borderColor else colors.surface, shape)
            .border(1.dp, colors.border, shape)
            .clickable { onClick(taxonomy) }
            .padding(horizontal = LocalSpacing.current.medium, vertical = LocalSpacing.current.small),
    )
}
