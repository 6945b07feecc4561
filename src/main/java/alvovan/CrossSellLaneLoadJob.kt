package alvovan

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal class CrossSellLaneLoadJob(
    private val delegate: AlvoVanProductCrossSellLaneViewModelDelegate
) {
    /**
     * Runs until cancelled; each later column count change launches a new reposition in the
     * delegate scope.
     */
    internal suspend fun run() {
        // Skip the current column count and only react to later changes
        delegate.cardGridColumnCountState.observe()
            .drop(1)
            .collectLatest {
                delegate.scope.launch {
                    repositionCrossSellLane(delegate)
                }
            }
    }
}
