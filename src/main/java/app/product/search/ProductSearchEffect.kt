/*
 * Suspending effect that notifies the view model the screen is shown, then reports the
 * search-loading and products-loading values to its performance monitor.
 */
package app.product.search

import app.productsearch.ProductsLoading
import app.productsearch.SearchLoading
import app.productsearch3.ProductSearchViewModel

internal suspend fun ProductSearchEffect(
    viewModel: ProductSearchViewModel
) {
    viewModel.onScreenShown()
    viewModel.performanceActionMonitor.reportValue(SearchLoading)
    viewModel.performanceActionMonitor.reportValue(ProductsLoading)
}
