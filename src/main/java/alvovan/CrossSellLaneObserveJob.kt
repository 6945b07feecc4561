/*
 * Reruns the cross-sell mapping on each product emission, launching it in the delegate's scope, so
 * collectLatest never cancels earlier mapping runs.
 */
package alvovan

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class CrossSellLaneObserveJob(
    private val delegate: AlvoVanProductCrossSellLaneViewModelDelegate
) {
    suspend fun run() {
        delegate.productModelCollectionPresenter.observeProducts().collectLatest {
            delegate.scope.launch {
                mapCrossSellProducts(delegate)
            }
        }
    }
}
