package app.recipe.builder

import androidx.compose.ui.graphics.GraphicsLayerScope
import dragdrop.DragDropListState

/**
 * Dims the item while another item is being dragged.
 */
internal class GraphicsAlphaEffect(
    private val isEnabled: Boolean,
    private val dragState: DragDropListState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Only non-dragged rows fade, and only while some drag is in progress; e.g. dragging row 2
        // dims rows 0, 1 and 3 to half opacity.
        scope.alpha = if (!isEnabled && dragState.getDraggedIndex() != null) 0.5f else 1.0f
    }
}
