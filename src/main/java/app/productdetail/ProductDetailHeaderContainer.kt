package app.productdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import ui.event.UiEvent
import app.ui.theme3.ThemeLocals

/**
 * Compact screens get the compact header layout; all others get the full layout with a default
 * modifier.
 */
@Composable
fun ProductDetailHeaderContained(productDetailHeaderViewData: DefaultProductDetailHeaderViewData, onEventSent: Function1<UiEvent, Unit>) {
    if (ThemeLocals.LocalScreenSize.current.isCompact) {
        ProductDetailHeaderComponentCompact(productDetailHeaderViewData = productDetailHeaderViewData, onEventSent = onEventSent)
    } else {
        ProductDetailHeaderComponent(Modifier, productDetailHeaderViewData, onEventSent)
    }
}
