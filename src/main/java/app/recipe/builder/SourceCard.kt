/*
 * Shows a horizontal card with an image loaded from a URL on one side, and a title above a source
 * label on the other side.
 */
package app.recipe.builder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalShapes as LocalAppShapes
import app.image.ui.AsyncImage
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalDimens as LocalAppSizes
import app.ui.theme3.LocalTypography as LocalAppTypography
import image.source.ImageSource.Url

@Composable
fun SourceCard(modifier: Modifier, url: String, title: String, source: String) {
    // The Row takes only the caller's modifier, so the card's size and outer padding come from the
    // caller.
    Row(
        modifier = modifier
    ) {
        // The image and the text column share the row width by their weights; the crop keeps
        // any image ratio inside the clipped shape.
        AsyncImage(
            model = Url(url),
            contentDescription = null,
            modifier = Modifier.weight(1f).clip(LocalAppShapes.current.small),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        // With weight 1f on both children, each gets half the row: a 320dp row gives 160dp here,
        // leaving 144dp for text after the 16dp start gap. Center arrangement keeps the two texts
        // vertically centred within the full height.
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight().padding(start = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // No line limit is set, so a long title wraps onto more lines.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = LocalAppTypography.current.titleSmall
            )
            // The top gap comes from the theme's small size and is applied before the width fill.
            Text(
                text = source,
                modifier = Modifier.padding(top = LocalAppSizes.current.small).fillMaxWidth(),
                style = LocalAppTypography.current.bodySmall,
                color = LocalAppColors.current.gray
            )
        }
    }
}
