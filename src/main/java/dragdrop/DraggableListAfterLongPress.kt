/*
 * Wires the drag handlers into Compose's long-press drag detection for a list, sharing one enabled
 * flag and one DragDropListState. Ending and cancelling both commit the move through resetDrag,
 * and only while enabled is true.
 */
package dragdrop

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.draggableListAfterLongPress(
    enabled: MutableState<Boolean>,
    dragState: DragDropListState,
    edgeOffset: () -> Float, // Added to the y position where the drag starts
) = detectDragGesturesAfterLongPress(
    onDragStart = DragStartHandler(enabled, dragState, edgeOffset),
    onDragCancel = { if (enabled.value) dragState.resetDrag() },
    onDragEnd = { if (enabled.value) dragState.resetDrag() },
    onDrag = DragChangeHandler(enabled, dragState),
)
