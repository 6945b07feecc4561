package app.productdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.theme.LocalSpacing
import app.design.utils.clickableIf
import app.productimage.PagerIndicatorThumbnails
import app.productimage.ProductImage
import app.productimage.ProductImagePager
import app.productimage.showPropertyIcons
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
    // This same flag controls both whether the pager images are clickable and whether the zoom
    // button appears.
    val isZoomEnabled = productDetailHeaderViewData.imageViewData.isZoomEnabled

    Column(
        modifier = modifier.width(375.dp)
    ) {
        Box {
            // The pager and its pages share the 284 by 375 dp size, so each page fills the whole
            // pager area.
            ProductImagePager(
                modifier = Modifier
                    .height(284.dp)
                    .width(375.dp),
                imageViewData = imageViewData,
                isDetailsPage = false,
                onDetailsImageSwipe = onDetailsImageSwipe,
            ) { page ->
                ProductImage(
                    imageViewData.images[page].image,
                    Modifier
                        .clickableIf(isZoomEnabled) { onPagerImageClicked(page) }
                        .height(284.dp)
                        .width(375.dp)
                )
            }
            // Property icons are drawn on top of the pager at the bottom start, and only when at
            // least one icon exists.
            if (productDetailHeaderViewData.propertyIconListViewData.propertyIcons.isNotEmpty()) {
                showPropertyIcons(
                    propertyIconListViewData = productDetailHeaderViewData.propertyIconListViewData,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
            }
            if (isZoomEnabled) {
                // The zoom button opens the image at the current selected index, which is the same
                // action as tapping that pager page.
                IconButton(
                    onClick = { onPagerImageClicked(imageViewData.selectedIndex) },
                    modifier = Modifier.align(Alignment.BottomEnd)
                ) {
                    ZoomIcon()
                }
            }
        }
        // The thumbnail strip is left out when there are zero or one thumbnails.
        if (imageViewData.thumbnails.images.size > 1) {
            PagerIndicatorThumbnails(
                modifier = Modifier.padding(top = LocalSpacing.current.medium),
                thumbnailSize = 48,
                thumbnails = imageViewData.thumbnails,
                onClick = onCarouselImageClicked
            )
        }
    }
}
