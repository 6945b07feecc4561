/*
 * Draws one taxonomy filter as an outlined button with a square image and a one-line title, and
 * reports the tapped view data to onTaxonomyClicked. The minimum height follows the window size
 * class and the border colour follows viewData.selected, so changing the view data is enough to
 * restyle the item.
 */
package app.filter.ui3

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import components.AppieOutlinedButton
import app.image.ui.AsyncImage
import image.source.ImageSource
import app.ui.theme3.LocalShapes
import shop.viewdata.TaxonomyFilterViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.ui.theme3.ThemeLocals.screenSize as LocalWindowSize
import units.dpToPx
import app.windowsize.ScreenSize as WindowSize

@Composable
fun TaxonomyItem(
    viewData: TaxonomyFilterViewData,
    onTaxonomyClicked: (TaxonomyFilterViewData) -> Unit,
) {
    val windowSize = LocalWindowSize.current
    // Only XSmall and Small windows get the 56.dp floor; any other size class gets 64.dp. heightIn
    // sets a minimum only, so taller content still grows the button.
    val minHeight = if (windowSize != WindowSize.XSmall && windowSize != WindowSize.Small) 64.dp else 56.dp
    val containerColor = LocalColors.current.itemBackground
    val shape = LocalShapes.current.medium
    // Width is capped at 270.dp, so a long title is cut with an ellipsis instead of widening the
    // button.
    val modifier = Modifier.heightIn(min = minHeight).widthIn(max = 270.dp)
    // Selected taxonomies get a visible border
    val borderColor = if (viewData.selected) LocalColors.current.selectedBorder else Color.Transparent
    AppieOutlinedButton(
        onClick = { onTaxonomyClicked(viewData) },
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        borderColor = borderColor,
    ) {
        val imageSize = 60.dp
        val imageSizePx = dpToPx(imageSize)
        // The resolved image is remembered, so it is resolved again only when viewData.image or
        // the pixel size from dpToPx changes.
        val image = remember(viewData.image, imageSizePx, imageSizePx) {
            viewData.image.resolve(imageSizePx, imageSizePx)
        }
        AsyncImage(
            ImageSource.Url(image.url),
            Modifier.size(imageSize),
            contentScale = ContentScale.Crop,
            contentDescription = null,
            placeholder = 2131232936,
            error = 2131232936,
        )
        Text(
            text = viewData.title,
            modifier = Modifier.padding(start = LocalSpacing.current.medium, end = LocalSpacing.current.small),
            color = LocalColors.current.itemText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.label,
        )
    }
}
