/*
 * Reports a sponsored product add-to-cart to analytics with the product details, the view model's
 * query, the item's relative position and the trigger.
 */
package app.productsearch3

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

suspend fun onPlusClickedCoroutine(
    viewModel: ProductSearchViewModel,
    productViewData: ProductCardViewData,
    relativePosition: ItemRelativePosition,
    trigger: String,
) {
    viewModel.servicePlatformAnalyticsManager.trackSponsoredProductAddToCart(
        productViewData.productDetails,
        ProductSearchViewModel.queryOf(viewModel),
        relativePosition,
        trigger,
    )
}
