/*
 * Looks up a shown bundle card by webshop id in the current Success state and passes its product
 * and list index to brameFenTracker.onItemDismiss. When the state is not Success or the id is
 * absent, it returns without tracking.
 */
package app.giftcard.ui

import app.shop.model.ProductsWithQuantityResult
import app.swipe.ItemRelativePosition

internal fun ProductBundleViewModel.onProductShown(id: Long) {
    val successData = mutableProductState.value as? ProductsWithQuantityResult.Success ?: return
    val itemIndex = successData.productsWithQuantity.indexOfFirst { it.product.webshopId == id }.takeIf { it != -1 } ?: return

    brameFenTracker.onItemDismiss(
        ItemRelativePosition(itemIndex, null),
        "product_bundle_story",
        successData.productsWithQuantity[itemIndex].product,
        null,
    )
}
