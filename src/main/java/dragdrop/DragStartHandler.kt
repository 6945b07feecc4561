/*
 * Starts a drag by finding the visible item under the pointer and recording its index and layout
 * offset in DragDropListState. When no item contains the point, no drag begins, and later events
 * only change dragDistance.
 */
package dragdrop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

class DragStartHandler(
    enabled: MutableState<Boolean>,
    val dragState: DragDropListState,
    val edgeOffset: () -> Float,
) : (Offset) -> Unit {

    val enabled: State<Boolean> = enabled

    override fun invoke(offset: Offset) {
        if (!enabled.value) return

        // edgeOffset is added before the pointer y is compared with item offsets.
        val pointerY = (offset + Offset(0f, edgeOffset.invoke())).y

        dragState.state.layoutInfo.visibleItemsInfo
            .firstOrNull { item ->
                pointerY.toInt() in item.offset..(item.offset + item.size)
            }
            ?.also {
                dragState.draggedItemIndex = it.index
                dragState.itemOffset = it.offset.toFloat()
            }
    }
}
