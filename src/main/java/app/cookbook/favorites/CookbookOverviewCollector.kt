package app.cookbook.favorites

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs for as long as its coroutine lives, reacting to every visibility change.
 */
internal class CookbookOverviewCollector(
    private val isVisibleFlow: Flow<Boolean>,
    private val gridState: LazyGridState,
) {
    suspend operator fun invoke() {
        // collectLatest cancels a pending delayed scroll when a new value arrives, so rapid
        // toggles trigger at most one scroll, after the last true.
        isVisibleFlow.collectLatest { ScrollToTopCollector(gridState).emit(it) }
    }

    // Scrolls the grid back to the first item half a second after the flag turns true.
    private class ScrollToTopCollector(
        private val gridState: LazyGridState,
    ) {
        suspend fun emit(value: Boolean) {
            if (!value) return
            delay(500)
            gridState.scrollToItem(0)
        }
    }
}
