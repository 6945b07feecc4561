/*
 * Builds the per-item modifier that draws a drag. The dragged item is raised above the rest and
 * follows the finger, while during a drag every other item slides by an animated offset from
 * itemOffsetProvider.
 */
package dragdrop

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex

class DragItemModifier(
    val dragState: DragDropListState,
    val index: Int
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val offset by animateFloatAsState(
            targetValue = DragDropListState.itemOffsetProvider(index, dragState)
        )

        val draggedIndex = dragState.getDraggedIndex()

        return when {
            // index is compared in the same space as getDraggedIndex, after indexOffset has been
            // removed.
            draggedIndex == index -> modifier
                .zIndex(1f)
                .graphicsLayer { translationY += dragState.getDragOffset() }

            dragState.getDraggedIndex() != null ->
                modifier.zIndex(.5f).graphicsLayer { translationY = offset }

            else -> modifier
        }
    }
}
