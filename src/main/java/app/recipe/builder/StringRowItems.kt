package app.recipe.builder

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.input.ImeAction
import dragdrop.DragDropListState
import dragdrop.DragItemModifier
import no.RowType
import no.StringRowViewData

/**
 * One list of the recipe builder's rows (ingredients or preparation steps): the header, then a
 * text field per row, keyed by the row's key. With a drag state the rows can be dragged into
 * another order while dragging is on; the other rows are dimmed meanwhile.
 */
fun LazyListScope.stringRowItems(
    rows: Map<String, StringRowViewData>,
    rowType: RowType,
    enabled: Boolean,
    header: (@Composable () -> Unit)? = null,
    placeholder: @Composable (Int) -> String,
    itemModifier: (String) -> Modifier,
    dragDropListState: DragDropListState? = null,
    isDraggingEnabled: Boolean = false,
    focusedKey: MutableState<String?>,
    scrollRequested: MutableState<Boolean>,
    onInputChanged: (Int, String, RowType) -> Unit,
    onRowFocused: (Int, RowType) -> Unit,
) {
    header?.let { content -> item { content() } }
    // A focused row reports its index and becomes the row kept above the keyboard.
    val onFocused: (String, Int) -> Unit = when (rowType) {
        RowType.INGREDIENT -> IngredientKeyHandler(onRowFocused, focusedKey, scrollRequested)
        RowType.PREPARATION_STEPS -> StepKeyHandler(onRowFocused, focusedKey, scrollRequested)
    }
    val list = rows.toList()
    itemsIndexed(list, key = { _, row -> row.first }) { index, (key, row) ->
        val modifier = if (dragDropListState != null) {
            val isDragged = dragDropListState.getDraggedIndex() == index
            val alphaEffect = remember(isDragged, dragDropListState) { GraphicsAlphaEffect(isDragged, dragDropListState) }
            DragItemModifier(dragDropListState, index).invoke(itemModifier(key)).graphicsLayer(alphaEffect)
        } else {
            itemModifier(key)
        }
        IngredientField(
            modifier = modifier,
            showHeader = isDraggingEnabled,
            enabled = enabled && !isDraggingEnabled,
            showDecoration = isDraggingEnabled,
            isHighlighted = dragDropListState?.getDraggedIndex() == index,
            ingredientText = row.value,
            hint = placeholder(index),
            isRequired = false,
            imeAction = ImeAction.Next,
            onFocusChanged = remember(onFocused, key, index) { FocusedKeyCallback(onFocused, key, index) },
            onValueChanged = remember(onInputChanged, index, rowType) { { value: String -> onInputChanged(index, value, rowType) } },
            maxLines = Int.MAX_VALUE,
            isVisible = true,
        )
    }
}
