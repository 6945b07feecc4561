@file:JvmName("ProductDetailHeaderContainer")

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
@JvmName("showProductDetailHeaderContainer")
fun ProductDetailHeaderContainer(productDetailHeaderViewData: DefaultProductDetailHeaderViewData, onEventSent: Function1<UiEvent, Unit>) {
    if (ThemeLocals.LocalScreenSize.current.isCompact) {
        ProductDetailHeader(Modifier, productDetailHeaderViewData, onEventSent)
    } else {
        ProductDetailHeaderComponent(Modifier, productDetailHeaderViewData, onEventSent)
    }
}
