/*
 * Holds the state of one drag in a lazy list as Compose snapshot state, so composables that read
 * it recompose as the drag moves. The handlers write the dragged index, target index and drag
 * distance. resetDrag reports the move and clears everything, and itemOffsetProvider tells the
 * other items how far to shift to open a gap.
 */
package dragdrop

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class DragDropListState(
    val state: LazyListState,
    val scope: CoroutineScope,
    val indexOffset: Int,
    val onMove: (from: Int, to: Int) -> Unit
) {
    var draggedItemIndex by mutableStateOf<Int?>(null)

    var targetIndex by mutableStateOf<Int?>(null)

    var autoScrollJob by mutableStateOf<Job?>(null)

    /**
     * The dragged item's layout offset when the drag began.
     */
    var itemOffset by mutableStateOf(0.0f)

    var dragDistance by mutableStateOf(0.0f)

    fun getDraggedIndex(): Int? = draggedItemIndex?.minus(indexOffset)

    fun getDragOffset(): Float = dragDistance

    /**
     * Null when no drag is active or the dragged item is no longer among the visible items.
     */
    fun findDraggedItem(): LazyListItemInfo? {
        return draggedItemIndex?.let { draggedIndex ->
            state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggedIndex }
        }
    }

    fun resetDrag() {
        val fromIndex = getDraggedIndex()
        val toIndex = targetIndex?.minus(indexOffset)

        // A drag that ended over no other item clears the state without calling onMove.
        if (fromIndex != null && toIndex != null) {
            onMove.invoke(fromIndex, toIndex)
        }

        draggedItemIndex = null
        targetIndex = null
        dragDistance = 0.0f
        itemOffset = 0.0f
        autoScrollJob?.cancel()
    }

    companion object {
        fun itemOffsetProvider(
            index: Int,
            dragState: DragDropListState,
        ): Float {
            val draggedIndex = dragState.getDraggedIndex()
            val targetIndex = dragState.targetIndex?.minus(dragState.indexOffset)

            return if (draggedIndex != null && targetIndex != null && draggedIndex != targetIndex) {
                // Items from the dragged one to the target shift by the dragged item's height
                // toward its old place. With dragged 2 and target 4, items 2..4 move up; with
                // dragged 4 and target 2, items 2..4 move down.
                if (draggedIndex < targetIndex && draggedIndex <= index && index <= targetIndex) {
                    -1f * (dragState.findDraggedItem()?.size ?: 0)
                } else if (draggedIndex > targetIndex && targetIndex <= index && index <= draggedIndex) {
                    1f * (dragState.findDraggedItem()?.size ?: 0)
                } else 0f
            } else 0f
        }
    }
}
