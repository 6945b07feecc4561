package dragdrop

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

/**
 * A [DragDropListState] over the list's state, its auto-scroll in the composition's scope.
 * indexOffset is the number of list items before the first draggable row.
 */
@Composable
fun rememberDragDropListState(
    lazyListState: LazyListState,
    indexOffset: Int,
    onMove: (from: Int, to: Int) -> Unit,
): DragDropListState {
    val scope = rememberCoroutineScope()
    return remember(lazyListState, indexOffset) { DragDropListState(lazyListState, scope, indexOffset, onMove) }
}
