/*
 * Handles a tap on a bundle card by finding the product by webshop id in the current Success
 * state, posting a product-detail navigation action and reporting the click with the card's list
 * index. When the state is not Success or the id is absent, nothing happens.
 */
package app.giftcard.ui

import app.shop.model.ProductDetailAction
import app.shop.model.ProductsWithQuantityResult
import app.swipe.ItemRelativePosition

internal fun ProductBundleViewModel.onProductClicked(id: Long) {
    // A missing id yields -1 to null, and the product?.let below then skips both calls.
    val (itemIndex, product) = (mutableProductState.value as? ProductsWithQuantityResult.Success)?.let { successData ->
        val itemIndex = successData.productsWithQuantity.indexOfFirst { it.product.webshopId == id }
        if (itemIndex != -1) {
            itemIndex to successData.productsWithQuantity[itemIndex].product
        } else {
            -1 to null
        }
    } ?: return

    product?.let {
        navigation.post(ProductDetailAction.ProductDetail(it))
        brameFenTracker.onProductClick(
            ItemRelativePosition(itemIndex, null),
            "product_bundle_story",
            it,
            null,
        )
    }
}
