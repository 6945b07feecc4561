/*
 * Builds a product details screen whose body is a lazy list of a header and content blocks,
 * wrapped in a shared screen layout that also receives the top bar data and snackbar host. One
 * `ViewEvent` flow drives two separate collectors. The screen-level effect shows snackbars and
 * forwards navigation actions. The body observes the same flow to open or close a zoomable image
 * sheet. User interactions from the header, blocks and zoom sheet all go out through the single
 * `UiEvent` callback.
 */
package app.ui.message

import androidx.compose.foundation.lazy.LazyColumn
import app.blocks.BlockListContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.product.details.OpenZoomImageBottomSheet
import app.product.details.ProductDetailsAction
import app.product.details.ShowAddToFavoritesSnackBar
import app.product.details.ViewEvent
import app.productdetail.ProductDetailHeaderContainer
import productdetail.viewdata.ProductDetailResult
import productdetail.viewdata.ViewDataItem
import app.settings.SnackbarHostState
import app.topbar.ProductDetailsTopBarViewData
import app.ui.handlers.ZoomImageScreen
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.SharedFlow
import ui.event.UiEvent
import ui.event.GalleryEvent

@Composable
fun DefaultProductDetailsScreen(
    modifier: Modifier = Modifier,
    state: ProductDetailResult,
    topBarViewData: ProductDetailsTopBarViewData,
    onUIEventSent: (UiEvent) -> Unit,
    effects: SharedFlow<ViewEvent>,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onNavigationRequested: (ProductDetailsAction) -> Unit,
) {
    // `ProductDetailsBody` is passed as the content slot, so the body is composed wherever
    // `ScreenContent` places it.
    ScreenLayout.ScreenContent(
        modifier,
        state,
        topBarViewData,
        onUIEventSent,
        snackbarHostState
    ) {
        ProductDetailsBody(
            state,
            effects,
            onUIEventSent,
        )
    }

    // Snackbar and navigation effects are handled here; zoom image effects are handled in the body.
    LaunchedEffect("SIDE_EFFECTS_KEY") {
        // The constant key starts this collector once and keeps it running across recompositions,
        // even if a new `effects` flow is passed in. `collectLatest` cancels the handling of the
        // previous event when a new one arrives, so a snackbar still suspended in `showSnackbar`
        // is abandoned by the next emission.
        effects.collectLatest { action ->
            when (action) {
                is ShowAddToFavoritesSnackBar -> snackbarHostState.showSnackbar(
                    action.snackBarMessageViewData
                )

                is ProductDetailsAction -> onNavigationRequested(action)

                else -> {}
            }
        }
    }

}

/**
 * Here `onNavigationRequested` receives the screen's `UiEvent` sender, not the navigation callback
 * of `DefaultProductDetailsScreen`.
 */
@Composable
fun ProductDetailsBody(
    state: ProductDetailResult,
    effects: SharedFlow<ViewEvent>,
    onNavigationRequested: (UiEvent) -> Unit,
) {
    // Any state other than an item group renders nothing in the body.
    if (state is ViewDataItem.ItemGroup<*>) {
        LazyColumn(state = rememberLazyListState()) {
            item {
                ProductDetailHeaderContainer(
                    productDetailHeaderViewData = state.header,
                    onEventSent = onNavigationRequested,
                )
            }
            // The page's sections below the header, one block an item (app/blocks/BlockListContent).
            items(state.items.size) { index -> BlockListContent(state.items, onNavigationRequested)(this, index) }
        }
        // Holds only the most recent emission, starting at null. The zoom sheet therefore stays
        // visible only until a different effect arrives, such as a snackbar event.
        val imageViewer by effects.collectAsState(initial = null)
        when (val effectItem = imageViewer) {
            is OpenZoomImageBottomSheet -> ZoomImageScreen(
                Modifier.navigationBarsPadding().systemBarsPadding(),
                onRequestClose = remember(onNavigationRequested) {
                    { onNavigationRequested(GalleryEvent.ZoomBottomSheetCloseClickEvent) }
                },
                null,
                zoomImageScreenState = (effectItem).zoomImageScreenState,
                true,
                onThumbnailClick = remember(onNavigationRequested) {
                    { value -> onNavigationRequested(GalleryEvent.ZoomBottomSheetThumbnailClickEvent(value)) }
                },
                onPageChange = remember(onNavigationRequested) {
                    { value -> onNavigationRequested(GalleryEvent.ZoomBottomSheetPageChangeEvent(value)) }
                }
            )

            else -> {}
        }

    }
}
