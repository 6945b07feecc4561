/*
 * Shows the zoom-image screen only while the modal state is ZoomImageModalState and draws nothing
 * for any other state. Close, thumbnail and page-change callbacks become GalleryEvent values sent
 * through onEventSent.
 */
package app.ui.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.handlers.ZoomImageScreen
import productdetail.viewdata.ProductDetailModalState
import ui.event.GalleryEvent

@Composable
internal fun BottomSheet(
    modifier: Modifier,
    bottomSheetScreenState: State<ProductDetailModalState>,
    onEventSent: (GalleryEvent) -> Unit,
) {


    // Reading the State's value here makes this composable recompose on every modal change, and
    // the smart cast lets zoomImageScreenState be read.
    when (val currentValue: ProductDetailModalState = bottomSheetScreenState.value) {
        is ProductDetailModalState.ZoomImageModalState -> {
            ZoomImageScreen(
                modifier = modifier,
                onRequestClose = { onEventSent(GalleryEvent.ZoomBottomSheetCloseClickEvent) },
                null,
                currentValue.zoomImageScreenState,
                bottomSheetScreenState.value != ProductDetailModalState.Idle,
                onThumbnailClick = { onEventSent(GalleryEvent.ZoomBottomSheetThumbnailClickEvent(it)) },
                onPageChange = { onEventSent(GalleryEvent.ZoomBottomSheetPageChangeEvent(it)) },
            )
        }
        else -> Unit
    }
}
