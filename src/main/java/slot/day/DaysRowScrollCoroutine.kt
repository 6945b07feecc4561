/*
 * Delegates to animateScrollToItemCenter with the list state and item index, suspending until it
 * returns.
 */
package slot.day

import androidx.compose.foundation.lazy.LazyListState

public suspend fun DaysRowScrollCoroutine(
    state: LazyListState,
    itemIndex: Int,
) {
    animateScrollToItemCenter(state, itemIndex)
}
