@file:JvmName("ProductDetailHeaderContainer")

package app.productdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import ui.event.UiEvent
import app.ui.theme3.ThemeLocals

/**
 * Wide screens get the image beside the title (ProductDetailHeader, its 375 dp gallery in a row); the others (phones)
 * the image above it.
 */
@Composable
@JvmName("showProductDetailHeaderContainer")
fun ProductDetailHeaderContainer(productDetailHeaderViewData: DefaultProductDetailHeaderViewData, onEventSent: Function1<UiEvent, Unit>) {
    if (ThemeLocals.LocalScreenSize.current.isWide) {
        ProductDetailHeader(Modifier, productDetailHeaderViewData, onEventSent)
    } else {
        ProductDetailHeaderComponent(Modifier, productDetailHeaderViewData, onEventSent)
    }
}
