/*
 * Renders a horizontal pager of product images whose pages the caller draws, or a fixed-size
 * placeholder when the image list is empty. Selection flows in and page changes flow out. The
 * pager scrolls to the view data's selected image whenever that index changes, and every change of
 * the current page is reported through onPageChange.
 */
package app.productimage

import com.eldevex.albertheijn.R

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.productimage.pager.ProductImagePagerViewData
import app.productimage.pager.selectedImageIndex
import app.ui.theme3.LocalSpacing as LocalDimensions
import image.source.ImageSource
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import kotlinx.coroutines.launch

@Composable
internal fun showPlaceholderImage() {
    // A fixed size of 375 by 284 dp gives the empty state a definite footprint in place of the
    // pager.
    AsyncImage(
        model = ImageSource.Resource(R.drawable.placeholder_card),
        modifier = Modifier
            .height(284.dp)
            .width(375.dp)
    )
}

@ExperimentalFoundationApi
@Composable
internal fun productImagePager(
    modifier: Modifier,
    productImagePagerViewData: ProductImagePagerViewData,
    isZoomEnabled: Boolean,
    onPageChange: (pageIndex: Int) -> Unit,
    // A screen that moves the pager itself (the zoom viewer's thumbnails) owns the state and hands
    // it in. The page count is a lambda, so the pager reads the current image list size each time
    // rather than a value captured once.
    pagerState: PagerState = rememberPagerState(
        initialPage = productImagePagerViewData.selectedImageIndex().coerceAtLeast(0),
        pageCount = { productImagePagerViewData.images.size }
    ),
    pageContent: @Composable (Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the image list, so a new list rebuilds the derived state. When it is empty, the
    // early return below skips the pager and both effects.
    val showPlaceholder by remember(productImagePagerViewData.images) {
        derivedStateOf { productImagePagerViewData.images.isEmpty() }
    }
    if (showPlaceholder) {
        showPlaceholderImage()
        return
    }
    // Keyed on the index value itself, so each new selection creates a new State object and
    // restarts the LaunchedEffect that is keyed on it.
    val selectedImageIndex = remember(productImagePagerViewData.selectedImageIndex()) {
        derivedStateOf { productImagePagerViewData.selectedImageIndex() }
    }
    // Moves the pager to the selected image whenever the selection changes.
    LaunchedEffect(selectedImageIndex) {
        // scrollToPage jumps straight to the page without animation.
        coroutineScope.launch { pagerState.scrollToPage(selectedImageIndex.value) }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            contentPadding = PaddingValues(vertical = LocalDimensions.current.verticalSpacing)
        ) { page ->
            pageContent(page)
        }
        // snapshotFlow emits the current page once at start and again on each change, so
        // onPageChange also receives the initial page. A new pagerState restarts the collection.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { onPageChange(it) }
        }
    }
}
