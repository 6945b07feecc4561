/*
 * Turns each drag movement into updates of the shared DragDropListState. It adds the vertical
 * movement to dragDistance, picks the visible item under the dragged item's center as the drop
 * target, and starts list scrolling when the item passes a viewport edge. It expects
 * DragStartHandler to have set draggedItemIndex first; otherwise only dragDistance changes.
 */
package dragdrop

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.launch

class DragChangeHandler(
    enabled: MutableState<Boolean>,
    val dragState: DragDropListState
) : (PointerInputChange, Offset) -> Unit {

    val enabled: State<Boolean> = enabled

    override fun invoke(change: PointerInputChange, offset: Offset) {
        if (!enabled.value) return
        
        change.consume()
        dragState.dragDistance += offset.y

        dragState.findDraggedItem()?.let { item ->
            val start = dragState.itemOffset + dragState.getDragOffset()
            val end = start + item.size
            val center = start + (end - start) / 2.0f

            val targetItem = dragState.state.layoutInfo.visibleItemsInfo.firstOrNull {
                center.toInt() in it.offset..(it.offset + it.size) && item.index != it.index
            }

            // Null when the center is over no other visible item, so resetDrag then moves nothing.
            dragState.targetIndex = targetItem?.index

            // Scroll the list while the dragged item is past the edge of the viewport
            if (dragState.autoScrollJob?.isActive != true) {
                // This is the pixels past the bottom edge (positive) when dragged down, or past
                // the top edge (negative) when dragged up, else null; the sign of the total drag
                // distance picks the edge.
                val overscroll = when {
                    dragState.getDragOffset() > 0 -> (start + item.size - dragState.state.layoutInfo.viewportEndOffset)
                        .takeIf { it > 0 }

                    dragState.getDragOffset() < 0 -> (start - dragState.state.layoutInfo.viewportStartOffset)
                        .takeIf { it < 0 }

                    else -> null
                }

                if (overscroll != null) {
                    dragState.autoScrollJob = dragState.scope.launch {
                        dragState.state.scrollBy(overscroll)
                    }
                } else {
                    dragState.autoScrollJob?.cancel()
                }
            }
        }
    }
}
