/*
 * Provides two composables for item screens. ItemRow shows one shelf item as a clickable, themed
 * surface and reports clicks back with that same item. DetailHeader stacks a top spacer, a
 * fixed-height image, a spacer, a centered title of at most two lines and a bottom spacer. Shape,
 * color, elevation, spacing and typography all come from composition locals, so both composables
 * follow whatever theme values are provided above them.
 */
@file:JvmName("ItemListComposablesKt")

package app.ui.bonus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.label.text.UiText
import taxonomy.items.ShelfItemModel
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.ui.tokens.LocalElevations
import app.ui.theme3.LocalShapes
import app.ui.components.ClickableSurface

/**
 * Any modifier the caller passes is kept, and the merged semantics are added after it, so the
 * whole row is read as one accessibility node.
 */
@Composable
fun ItemRow(
    item: ShelfItemModel.Item,
    modifier: Modifier = Modifier,
    onItemClicked: (ShelfItemModel.Item) -> Unit
) {
    // The passed modifier is applied first; the row's descendants are merged for semantics
    val semantic = modifier.semantics(mergeDescendants = true, properties = {})

    // The surface's content is built from the item by shelfItemContent. The click lambda captures
    // the same item, so the callback always receives the item that was drawn.
    ClickableSurface(
        shape = LocalShapes.current.small,
        color = LocalAppColors.current.surface(),
        elevation = LocalElevations.current.small,
        modifier = semantic,
        onClick = { onItemClicked(item) },
        content = shelfItemContent(item)
    )
}

/**
 * Lays out its parts top to bottom and centers them horizontally. The only size the caller
 * controls is the title's text length.
 */
@Composable
fun DetailHeader(
    title: UiText,
    image: ImageSource
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier.height(LocalSpacing.current.sectionSpacing())
        )
        // The image is always 108dp tall and fills the width inside the horizontal padding.
        // FillHeight scales the image to that height, so a wide image can be cropped at the sides.
        // A null content description makes it decorative for screen readers.
        AsyncImage(
            model = image,
            modifier = Modifier
                .padding(horizontal = LocalSpacing.current.horizontalPadding())
                .height(108.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillHeight,
            contentDescription = null
        )
        Spacer(
            modifier = Modifier.height(LocalSpacing.current.contentSpacing())
        )
        // The title box has a fixed 48dp height and centers the text vertically, so the gap below
        // the image stays the same whether the title takes one line or two.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // The title is resolved against the current resources during composition. Text longer
            // than two lines is cut off with an ellipsis.
            Text(
                text = title.resolve(resources()),
                modifier = Modifier
                    .padding(horizontal = LocalSpacing.current.horizontalPadding())
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTypography.current.headlineLarge()
            )
        }
        // Repeats the top section spacing so the header has equal space above and below.
        Spacer(
            modifier = Modifier.height(LocalSpacing.current.sectionSpacing())
        )
    }
}
