/*
 * Renders one row of a reorderable list inside a lazy list scope, wrapping the row at the index in
 * a drag-enabled Box and drawing it as an IngredientField. Fading comes from GraphicsAlphaEffect
 * applied through graphicsLayer. The dragging, enabled, read-only, focusable and action flags come
 * from whether this is the dragged row, whether the index is the last one in sections, and the two
 * enabled states passed in.
 */
package app.recipe.builder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import dragdrop.DragDropListState
import dragdrop.dragItem
import no.StringRowViewData
import y1.w_2

/**
 * Draggable item list rendered inside a [LazyColumn].
 * Supports drag-to-reorder and fade-when-dragging animations.
 */
internal class RecipeItemList(
    private val items: List<Pair<String, StringRowViewData>>,
    private val dragDropListState: DragDropListState,
    private val itemModifierProvider: (String) -> Modifier,
    private val dragState: DragDropListState,
    private val sections: List<String>,
    private val firstEnabledState: State<Boolean>?,
    private val headerContent: @Composable (Int) -> String,
    private val sizeProvider: (Int, String) -> w_2,
    private val onItemClick: (String, Int) -> (Any?) -> Unit,
    private val isEnabled: Boolean,
    private val onMove: (Int, String) -> Unit,
    private val maxHeight: Int,
    private val lastEnabledState: State<Boolean>,
) {
    @Composable
    fun LazyItemScope.invokeItem(index: Int) {
        val record = items[index]
        val hasFocus = (dragDropListState.draggedIndex == index)

        Box(modifier = Modifier.dragItem(dragDropListState, index)) {
            val key = record.first
            val field = record.second

            val modifier = itemModifierProvider(key)
            // hasFocus is passed as the effect's enabled flag, so the dragged row keeps alpha 1
            // while every other row drops to 0.5 as long as dragState reports a dragged index;
            // remember rebuilds the effect only when hasFocus or dragState changes.
            val alphaEffect = remember(hasFocus, dragState) { GraphicsAlphaEffect(hasFocus, dragState) }
            val alphaModifier = modifier.graphicsLayer(alphaEffect)
            // The last row is never faded and has its own enabled handling
            val isLast = index == sections.lastIndex

            // Example: for the last row with firstEnabledState true, isDragging, isReadOnly,
            // isFocusable and showActions are all false and isEnabled is true; for any other row
            // with firstEnabledState null, isDragging is false and isEnabled and showActions are
            // true.
            IngredientField(
                modifier = if (isLast) itemModifierProvider(key) else alphaModifier,
                isDragging = !isLast && firstEnabledState != null && firstEnabledState.value,
                isEnabled = isLast || firstEnabledState == null || !firstEnabledState.value,
                isReadOnly = hasFocus && !isLast,
                isFocusable = !isLast && lastEnabledState.value,
                text = field.value,
                label = headerContent(index),
                isTappable = isEnabled,
                size = sizeProvider(index, field.value),
                tapModifier = onItemClick(key, index),
                onValueChange = remember(onMove, index) { ItemValueChangeListener(onMove, index) },
                maxHeight = maxHeight,
                showActions = !isLast || firstEnabledState == null || !firstEnabledState.value,
            )
        }
    }
}
