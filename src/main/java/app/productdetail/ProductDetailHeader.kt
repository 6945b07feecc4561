/*
 * Draws the product detail header. A Box stacks a fixed 375 by 284 dp image pager, optional
 * property icons and an optional zoom button. A thumbnail strip appears below it when there is
 * more than one thumbnail. Swipes, image taps and thumbnail taps go out through the three
 * callbacks as page indices, and the composable keeps no state of its own.
 */
package app.productdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalSpacing
import app.design.utils.clickableIf
import app.compose.wrappers.showPropertyIcons
import app.image.ui.AsyncImage
import app.productimage.PagerIndicatorThumbnails
import app.productimage.pager.selectedImageIndex
import app.productimage.productImagePager
import productdetail.viewdata.DefaultProductDetailHeaderViewData

@Composable
fun show(
    modifier: Modifier = Modifier,
    productDetailHeaderViewData: DefaultProductDetailHeaderViewData,
    onDetailsImageSwipe: (Int) -> Unit,
    onPagerImageClicked: (Int) -> Unit,
    onCarouselImageClicked: (Int) -> Unit,
) {
    val imageViewData = productDetailHeaderViewData.imageViewData
    // This flag is read once and controls two things: whether the pager images can be tapped and
    // whether the zoom button is shown.
    val isZoomEnabled = productDetailHeaderViewData.imageViewData.isZoomEnabled

    Column(
        modifier = modifier.width(375.dp)
    ) {
        Box {
            // The pager itself is always given isZoomEnabled = false, so zooming only reaches the
            // caller through onPagerImageClicked.
            productImagePager(
                modifier = Modifier
                    .height(284.dp)
                    .width(375.dp),
                productImagePagerViewData = imageViewData,
                isZoomEnabled = false,
                onPageChange = onDetailsImageSwipe,
            ) { page ->
                AsyncImage(
                    imageViewData.images[page].image,
                    Modifier
                        .clickableIf(isZoomEnabled) { onPagerImageClicked(page) }
                        .height(284.dp)
                        .width(375.dp)
                )
            }
            // The icons are aligned bottom-start inside the Box, so they sit over the pager; when
            // the list is empty, nothing is drawn.
            if (productDetailHeaderViewData.propertyIconListViewData.propertyIcons.isNotEmpty()) {
                showPropertyIcons(
                    propertyIconListViewData = productDetailHeaderViewData.propertyIconListViewData,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
            }
            // The button reports the pager's selected index, so it sends the same index as tapping
            // the visible image.
            if (isZoomEnabled) {
                IconButton(
                    onClick = { onPagerImageClicked(imageViewData.selectedImageIndex()) },
                    modifier = Modifier.align(Alignment.BottomEnd)
                ) {
                    ZoomIcon()
                }
            }
        }
        // With one thumbnail or none, no strip is shown; with two or more, the strip appears with
        // a medium gap above it.
        if (imageViewData.pagerIndicatorViewData.thumbnails.size > 1) {
            PagerIndicatorThumbnails(
                modifier = Modifier.padding(top = LocalSpacing.current.medium),
                thumbnailSize = 48f,
                thumbnails = imageViewData.pagerIndicatorViewData,
                onClick = onCarouselImageClicked
            )
        }
    }
}

/** The magnifier on the zoom button over the pager; the button carries the action. */
@Composable
private fun ZoomIcon() {
    Icon(imageVector = Icons.Default.Search, contentDescription = null)
}
