/*
 * Scrolls a lazy grid to its first item 100 ms after each signal from a flow.
 */
package favorites.overview

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ScrollToTopEffect(
    private val scrollToTop: Flow<Unit>,
    private val listState: LazyGridState,
) {
    suspend fun run(scope: CoroutineScope) {
        // collectLatest cancels a pending delay when a new signal arrives, so two signals 50 ms
        // apart cause one scroll, 100 ms after the second.
        scrollToTop.collectLatest { ScrollToTopDelay(listState).run() }
    }

    private class ScrollToTopDelay(
        private val listState: LazyGridState,
    ) {
        suspend fun run() {
            delay(100)
            listState.scrollToItem(0)
        }
    }
}
