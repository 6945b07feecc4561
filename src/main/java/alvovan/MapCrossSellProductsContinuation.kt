/*
 * Launches a cross-sell list re-map in the delegate's scope without waiting for it.
 */
package alvovan

import kotlinx.coroutines.launch

internal fun CrossSellLaneViewModelDelegate.mapCrossSellProducts() {
    scope.launch {
        processCrossSellLane(AlvoVanOperation.MapOperation)
    }
}
