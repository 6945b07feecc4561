/*
 * Lays out a fixed 122 dp wide card whose 101 dp tall box, clipped to the theme's card shape,
 * hosts ItemPanelContent with the item's image and a centred icon badge.
 */
package app.promo

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.home.lanes.RecipePlaceholderViewData
import app.ui.theme3.LocalShapes as LocalAppShapes

@Composable
fun ItemCard(
    modifier: Modifier = Modifier, item: RecipePlaceholderViewData
) {
    Column(modifier = modifier.width(122.dp).wrapContentSize()) {
        // The clip also applies to the children, so the cropped image takes the card's corners,
        // and Center places the badge mid-card.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth().height(101.dp).clip(LocalAppShapes.current.card),
            contentAlignment = Alignment.Center
        ) { ItemPanelContent(item = item) }
    }
}
