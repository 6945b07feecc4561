/*
 * Draws a horizontal, scrollable row of product thumbnails from the view data's list, outlines
 * each entry whose isSelected flag is set, and reports taps by position. The strip keeps no
 * selection of its own: the caller supplies it through each thumbnail's flag, so the outline moves
 * only after the caller updates the view data in response to onClick.
 */
package app.productimage

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.productimage.pager.PagerIndicatorViewData
import app.ui.theme3.LocalColors

/**
 * The thumbnail strip under the product image pager: the selected thumbnail is outlined and a tap
 * hands its index to [onClick]. The restarter `ComposeSectionLambda` replays it.
 */
@Composable
fun PagerIndicatorThumbnails(
    modifier: Modifier = Modifier,
    thumbnailSize: Float,
    thumbnails: PagerIndicatorViewData,
    lazyListState: LazyListState = rememberLazyListState(),
    onClick: (Int) -> Unit,
) {
    // A caller that passes its own list state can scroll the strip from outside; the default state
    // is remembered with this composable.
    LazyRow(
        modifier = modifier,
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The index given to onClick is the position in thumbnails.thumbnails, so with three
        // thumbnails a tap on the last reports 2. The border is always 2 dp wide and only its
        // colour changes, so selecting a thumbnail does not shift the layout.
        itemsIndexed(thumbnails.thumbnails) { index, thumbnail ->
            AsyncImage(
                model = thumbnail.image,
                modifier = Modifier
                    .size(thumbnailSize.dp)
                    .border(
                        width = 2.dp,
                        color = if (thumbnail.isSelected) LocalColors.current.primary else Color.Transparent,
                    )
                    .clickable { onClick(index) },
            )
        }
    }
}
