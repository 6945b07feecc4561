package app.ui.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.handlers.ZoomImageScreen
import productdetail.viewdata.ProductDetailModalState

@Composable
internal fun BottomSheet(
    modifier: Modifier,
    bottomSheetScreenState: State<ProductDetailModalState>,
    onEventSent: (StateEvents) -> Unit,
) {


    // Reads the state once so the smart cast to ZoomImageModalState holds for the branch; every
    // other modal state renders nothing.
    when (val currentValue: ProductDetailModalState = bottomSheetScreenState.value) {
        is ProductDetailModalState.ZoomImageModalState -> {
            ZoomImageScreen(
                modifier = modifier,
                onDismiss = { onEventSent(StateEvents.DismissZoomImage) },
                null,
                currentValue.zoomImageScreenState,
                bottomSheetScreenState.value != ProductDetailModalState.IdleState,
                onClose = { onEventSent(StateEvents.CloseZoomImage(it)) },
                onAction = { onEventSent(StateEvents.ZoomImageAction(it)) },
            )
        }
        else -> Unit
    }
}
