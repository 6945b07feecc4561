/*
 * Shows product images in a dialog with a pager of zoomable pages on top and a row of tappable
 * thumbnails below. ZoomImageScreen creates one ZoomState and one PagerState and hands both down,
 * so every page and the thumbnail bar work on the same zoom and the bar can move the pager. A
 * thumbnail tap goes from ZoomThumbnailBar through ScopedCallbackHandler into the screen's lambda,
 * which animates the pager and then reports the page upward. Page swipes are reported separately
 * through onPageChange.
 */
package app.ui.handlers

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import app.image.ui.ZoomState
import app.image.ui.ZoomableImage
import app.productimage.pager.selectedImageIndex
import app.productimage.productImagePager
import app.ui.components.TitledDialog
import app.ui.theme3.LocalColors as LocalAppColors
import kotlinx.coroutines.launch
import zoomimage.ZoomImageScreenState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage

/**
 * The default trailingActions is a close button wired to onRequestClose, the same callback the
 * dialog's dismiss uses.
 */
@Composable
fun ZoomImageScreen(
    modifier: Modifier,
    onRequestClose: () -> Unit,
    trailingActions: (@Composable RowScope.() -> Unit)? = {
        IconButton(onClick = onRequestClose) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    },
    zoomImageScreenState: ZoomImageScreenState,
    isZoomEnabled: Boolean,
    onThumbnailClick: (page: Int) -> Unit,
    onPageChange: (page: Int) -> Unit,
) {

    // Recreated whenever the flag changes, which restarts the effect keyed on it
    val zoomEnabledState = remember(isZoomEnabled) { mutableStateOf(isZoomEnabled) }
    // One zoom state for the whole screen, remembered without keys so it survives recomposition;
    // maxScale is 2 and the container size starts at zero.
    val zoomState = remember {
        ZoomState(
            maxScale = 2f,
            containerSize = Size.Zero,
            velocityDecay = exponentialDecay(frictionMultiplier = 1f, absVelocityThreshold = 0.1f),
        )
    }
    val coroutineScope = rememberCoroutineScope()
    // The screen owns the pager state, so the thumbnail bar can move the pager it shows.
    val pagerState = rememberPagerState(
        initialPage = zoomImageScreenState.pagerViewData.selectedImageIndex(),
        pageCount = { zoomImageScreenState.pagerViewData.images.size },
    )
    // Keyed on the state object rather than the Boolean, so the effect runs on first composition
    // and again only when isZoomEnabled changes and the remember above hands out a new object.
    LaunchedEffect(zoomEnabledState) { zoomState.setEnabledWithReset(zoomEnabledState.value) }

    // The dialog shows no title text and has square corners; dismissing it goes straight to
    // onRequestClose.
    TitledDialog(
        modifier = modifier,
        title = "",
        onDismiss = { onRequestClose() },
        shape = RectangleShape,
        trailingActions = trailingActions,
    ) {

        // The pager takes the height the thumbnail bar leaves under it.
        Column {
            ZoomImagePager(
                modifier = Modifier.weight(1f),
                zoomImageScreenState = zoomImageScreenState,
                zoomState = zoomState,
                pagerState = pagerState,
                onPageChange = onPageChange,
            )
            // The tap lambda launches the page scroll in the screen's scope and calls
            // onThumbnailClick right away, so the caller hears of the tap before the animation
            // ends.
            ZoomThumbnailBar(
                modifier = Modifier,
                zoomImageScreenState = zoomImageScreenState,
                zoomState = zoomState,
                onThumbnailClick = { page ->
                    coroutineScope.launch {
                        // animateScrollToPage suspends, which is why it runs in a launched
                        // coroutine; this is the same pager state the pager above reads.
                        pagerState.animateScrollToPage(page)
                    }
                    onThumbnailClick(page)
                },
            )
        }
    }
}

@Composable
fun ZoomImagePager(
    modifier: Modifier = Modifier,
    zoomImageScreenState: ZoomImageScreenState,
    zoomState: ZoomState,
    pagerState: PagerState,
    onPageChange: (page: Int) -> Unit,
) {
    // Fills the pager's slot with the theme background and centers the pager inside it.
    Box(
        modifier = modifier.background(color = LocalAppColors.current.background, shape = RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // isZoomEnabled is passed as false here whatever the screen's flag is; each page is drawn
        // by ZoomableImage with the shared zoomState and its own page index.
        productImagePager(
            modifier = Modifier.fillMaxSize(),
            productImagePagerViewData = zoomImageScreenState.pagerViewData,
            isZoomEnabled = false,
            onPageChange = { onPageChange(it) },
            pagerState = pagerState,
        ) { page ->
            ZoomableImage(
                zoomImageScreenState = zoomImageScreenState,
                zoomState = zoomState,
                page = page,
            )
        }
    }
}

/**
 * The row of thumbnails under the zoom viewer's pager: the selected image is outlined, and a tap
 * brings the shared zoom back to rest before handing the page to [onThumbnailClick]
 * ([ScopedCallbackHandler]).
 */
@Composable
fun ZoomThumbnailBar(
    modifier: Modifier,
    zoomImageScreenState: ZoomImageScreenState,
    zoomState: ZoomState,
    onThumbnailClick: (page: Int) -> Unit,
) {
    // A scope tied to this bar's composition, handed to ScopedCallbackHandler together with the
    // callback and the shared zoom.
    val coroutineScope = rememberCoroutineScope()
    // Each tap first launches the reset of the shared zoom, then hands the page on.
    val onClick = ScopedCallbackHandler(coroutineScope, onThumbnailClick, zoomState)
    // The outline follows each thumbnail's isSelected flag from the view data, not pagerState, so
    // it moves only when the caller updates that data.
    val thumbnails = zoomImageScreenState.pagerViewData.pagerIndicatorViewData.thumbnails
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The item's position in thumbnails is the page number handed on, so thumbnails must line
        // up with the pager's images; tapping the third thumbnail sends page 2.
        itemsIndexed(thumbnails) { page, thumbnail ->
            AsyncImage(
                model = thumbnail.image,
                modifier = Modifier
                    .size(56.dp)
                    .border(
                        width = 2.dp,
                        color = if (thumbnail.isSelected) LocalAppColors.current.primary else Color.Transparent,
                    )
                    .clickable { onClick.invoke(page) },
            )
        }
    }
}
