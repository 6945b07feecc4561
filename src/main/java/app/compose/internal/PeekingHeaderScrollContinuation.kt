/*
 * Drives programmatic grid scrolls from a flow of item indices. invokeSuspend suspends while the
 * flow is collected and returns at once for a null flow. Each index waits, scrolls, and clears the
 * header offset for index 0.
 */
package app.compose.internal

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PeekingHeaderScrollContinuation(
    private val scrollIndex: Flow<Int>?,
    private val scrollableState: LazyGridState,
    private val offsetState: MutableFloatState,
) {
    suspend fun invokeSuspend() {
        scrollIndex?.collect(PeekingHeaderCollector(scrollableState, offsetState))
    }

    // Scrolls the grid to each index that arrives; resets the header offset when back at the top
    private class PeekingHeaderCollector(
        private val scrollableState: LazyGridState,
        private val offsetState: MutableFloatState,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Values are handled one after another, so every index waits behind the previous one's
            // delay and scroll.
            delay(500)
            scrollableState.scrollToItem(value)
            if (value == 0) offsetState.floatValue = 0f
        }
    }
}
