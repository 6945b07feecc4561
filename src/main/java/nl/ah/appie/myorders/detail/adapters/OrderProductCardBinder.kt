/*
 * Builds the composable content for an order product card view holder, applying the app theme
 * sized from the holder's item view and then rendering OrderProductCardContent with this delegate.
 */
package nl.ah.appie.myorders.detail.adapters

import androidx.compose.runtime.Composable
import app.theme5.AppThemeFromSettings as AppTheme
import app.windowsize.rememberWindowSizeClass
import app.swipe.ItemRelativePosition
import app.orderui.ProductItem

internal fun OrderProductCardAdapterDelegate.productCardContent(
    holder: OrderProductCardAdapterDelegate.ProductCardViewHolder, item: ProductItem,
    listener: ItemRelativePosition?
): @Composable () -> Unit = {
    AppTheme(rememberWindowSizeClass(holder.itemView)) {
        OrderProductCardContent(item, listener, this@productCardContent)
    }
}
