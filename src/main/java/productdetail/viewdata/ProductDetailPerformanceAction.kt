/*
 * Defines two performance actions, one for page loading and one for cross-sell loading. Each
 * passes a fixed dotted name to LaunchActionBase.
 */
package productdetail.viewdata

import app.launch.LaunchActionBase

sealed class ProductDetailPerformanceAction(name: String) : LaunchActionBase(name) {
    object ProductDetailLoadingPerformanceAction : ProductDetailPerformanceAction("ProductDetailPage.Loading")

    data object CrossSellLoadingPerformanceAction : ProductDetailPerformanceAction("ProductDetailPage.CrossSell.Loading")
}
