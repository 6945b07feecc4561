/*
 * Launches a cross-sell lane reposition in the delegate's scope without waiting for it.
 */
package alvovan

import kotlinx.coroutines.launch

internal fun CrossSellLaneViewModelDelegate.repositionCrossSellLane() {
    scope.launch {
        processCrossSellLane(AlvoVanOperation.RepositionOperation)
    }
}
