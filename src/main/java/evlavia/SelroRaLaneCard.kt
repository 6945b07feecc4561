/*
 * Draws one fixed-width, clickable card for a lane item: an optional cropped image, a one-line
 * title and an optional one-line subtitle, stacked with small spacing. The whole card is clipped
 * to the theme's card shape. A tap hands the entire view data to onClick.
 */
package evlavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.design.utils.testTagged
import app.ui.theme3.LocalShapes
import selrora.SelroRaViewData

@Composable
fun EvlaVia(modifier: Modifier, viewData: SelroRaViewData, onClick: (SelroRaViewData) -> Unit) {
    // The test tag is built from the container type, the fixed lane name and the item title, so
    // two items with equal titles share a tag.
    val componentId = ComponentId(ComponentType.CONTAINER, "selroRaLane", viewData.title)
    // clip comes before clickable, so the press feedback stays inside the card shape. The 156.dp
    // width also limits how much title text fits before the ellipsis.
    val mod =
        modifier.testTagged(componentId, false)
            .width(156.dp)
            .clip(LocalShapes.current.card)
            .clickable { onClick(viewData) }
    Column(
        modifier = mod,
        verticalArrangement = Arrangement.spacedBy(getSpacingTokens().small)
    ) {
        // When imageModel is null, no image space is kept and the title moves to the top of the
        // card.
        viewData.imageModel?.let {
            AsyncImage(
                it,
                Modifier.height(96.dp).fillMaxWidth().clip(LocalShapes.current.medium),
                LocalShapes.current.medium,
                contentScale = ContentScale.Crop
            )
        }
        // The title is always shown. Text longer than the card width is cut to one line and ends
        // in an ellipsis.
        Text(
            viewData.title,
            Modifier.padding(horizontal = getSpacingTokens().medium),
            color = getBrandColors().primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = getTypographyTokens().titleSmall
        )
        // Only the subtitle carries bottom padding. Without a subtitle, the card ends directly
        // below the title.
        viewData.subtitle?.let {
            Text(
                it,
                Modifier.padding(
                    start = getSpacingTokens().medium,
                    end = getSpacingTokens().medium,
                    bottom = getSpacingTokens().medium
                ),
                color = getBrandColors().secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getTypographyTokens().bodySmall
            )
        }
    }
}
