/*
 * Shows the view model's header image thumbnails and forwards thumbnail clicks to
 * onMosaicItemClicked.
 */
package nl.ah.appie.product.details.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.productimage.PagerIndicatorThumbnails

internal class ProductHeaderImagesContent(private val viewModel: ProductDetailView) {

    @Composable
    operator fun invoke() {
        val productImagesState = viewModel.headerImagesState
        // collectAsState recomposes this content whenever headerImagesState emits, so the
        // thumbnails follow the latest pager indicator data.
        val productImagesStateViewData = productImagesState.collectAsState()
        val currentState = productImagesStateViewData.value
        val padding = 48f
        PagerIndicatorThumbnails(
            thumbnailSize = padding,
            thumbnails = currentState.pagerIndicatorViewData,
            onClick = viewModel::onMosaicItemClicked
        )
    }
}
