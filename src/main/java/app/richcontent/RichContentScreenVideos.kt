package app.richcontent

import androidx.compose.runtime.Composable
import app.cart.ui.ProductCarouselDelegate
import ixnobex.RichContentState

/**
 * The rich content page with its video callbacks by name: a YouTube tile passes its video id, a SelnoRix tile its
 * player url and direct clip url; the error view's action retries.
 */
@Composable
internal fun RichContentScreen(
    uiState: RichContentState,
    carouselDelegate: ProductCarouselDelegate,
    onSelnoRixVideoClicked: (videoUrl: String, directVideoUrl: String) -> Unit,
    onYoutubeVideoClicked: (videoId: String) -> Unit,
    onRetry: () -> Unit,
) {
    RichContentScreen(
        richContentScreenState = uiState,
        productCardLayoutProvider = carouselDelegate,
        onProductClicked = { videoId, _ -> onYoutubeVideoClicked(videoId) },
        onPlusClicked = onSelnoRixVideoClicked,
        onChooseAlternativeClicked = onRetry,
    )
}
