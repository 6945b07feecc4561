package app.image.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import zoomimage.ZoomImageScreenState

/**
 * One page of the zoom viewer: the page's product image, fitted to the page and scaled and moved
 * by the pinch and pan gestures of the shared [zoomState].
 */
@Composable
fun ZoomableImage(
    zoomImageScreenState: ZoomImageScreenState,
    zoomState: ZoomState,
    page: Int,
) {
    val image = zoomImageScreenState.pagerViewData.images.getOrNull(page) ?: return
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AsyncImage(
            model = image.image,
            modifier = ZoomableModifier(zoomState).apply(Modifier),
            shape = null,
            contentScale = ContentScale.Fit,
        )
    }
}
