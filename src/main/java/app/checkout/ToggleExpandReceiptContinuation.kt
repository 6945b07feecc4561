package app.checkout

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Scrolls the list so that the item at [index] is at the top. */
fun toggleExpandReceiptContinuation(
    listState: LazyListState,
    index: Int,
): suspend CoroutineScope.() -> Unit = {
    listState.scrollToItem(index, 0)
}
