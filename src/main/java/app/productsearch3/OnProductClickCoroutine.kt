/*
 * Reports a click on a sponsored product to analytics with the product details, the view model's
 * query, the item's relative position and the trigger.
 */
package app.productsearch3

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

suspend fun onProductClickCoroutine(
    viewModel: ProductSearchViewModel,
    productViewData: ProductCardViewData,
    relativePosition: ItemRelativePosition,
    trigger: String,
) {
    viewModel.servicePlatformAnalyticsManager.trackSponsoredProductClick(
        productViewData.productDetails,
        ProductSearchViewModel.queryOf(viewModel),
        relativePosition,
        trigger,
    )
}
