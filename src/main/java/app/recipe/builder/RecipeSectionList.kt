/*
 * Renders one row of a non-reorderable list inside a lazy list scope. The record's key goes to the
 * modifier provider and click factory, and its value goes to the size provider and is shown in an
 * IngredientField. Every flag except tappability is fixed, so rows never drag, are never read-only
 * or focusable, and always show actions.
 */
package app.recipe.builder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import no.StringRowViewData
import y1.w_2

/**
 * Simple item list rendered inside a [LazyColumn] without drag support.
 */
internal class RecipeSectionList(
    private val items: List<Pair<String, StringRowViewData>>,
    private val labelProvider: (String) -> Modifier,
    private val headerContent: @Composable (Int) -> String,
    private val isExpanded: Boolean,
    private val sizeProvider: (Int, String) -> w_2,
    private val onItemClick: (String, Int) -> (Any?) -> Unit,
    private val onChange: (Int, String) -> Unit,
    private val maxHeight: Int,
) {
    @Composable
    fun LazyItemScope.invokeItem(index: Int) {
        val record = items[index]
        val label = record.first
        val field = record.second
        
        val modifier = labelProvider(label)
        val title = headerContent(index)
        val size = sizeProvider(index, field.value)
        
        // isTappable follows isExpanded; edits reach onChange with this row's index through a
        // listener remembered per onChange and index.
        IngredientField(
            modifier = modifier,
            isDragging = false,
            isEnabled = true,
            isReadOnly = false,
            isFocusable = false,
            text = field.value,
            label = title,
            isTappable = isExpanded,
            size = size,
            tapModifier = onItemClick(label, index),
            onValueChange = remember(onChange, index) { SectionValueChangeListener(onChange, index) },
            maxHeight = maxHeight,
            showActions = true,
        )
    }
}
