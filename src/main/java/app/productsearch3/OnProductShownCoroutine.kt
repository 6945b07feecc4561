/*
 * Reports an impression of a sponsored product to analytics with the product details, the view
 * model's query, the item's relative position and the trigger.
 */
package app.productsearch3

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

suspend fun onProductShownCoroutine(
    viewModel: ProductSearchViewModel,
    productViewData: ProductCardViewData,
    relativePosition: ItemRelativePosition,
    trigger: String,
) {
    viewModel.servicePlatformAnalyticsManager.trackSponsoredProductImpression(
        productViewData.productDetails,
        ProductSearchViewModel.queryOf(viewModel),
        relativePosition,
        trigger,
    )
}
