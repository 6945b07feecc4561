package app.cooking.overview

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Scrolls the list to every index emitted by [message].
 */
internal suspend fun OverviewContentCoroutine(message: Flow<Int>, receiver: LazyListState) {
    // If a newer index arrives while a scroll is still running, collectLatest cancels that scroll
    // and goes straight to the newer index.
    message.collectLatest { index ->
        receiver.scrollToItem(index, 0)
    }
}
