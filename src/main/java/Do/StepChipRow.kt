/*
 * Renders one step card for a list index and scrolls the shared list state when that card is the
 * selected one; clicks report the step through onSelect.
 */
package Do

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import recipe.view.RecipeLoadState
import recipe.view.RecipePreparationStepViewData
import app.ui.theme3.LocalSpacings

class StepChipRow(
    val items: List<RecipePreparationStepViewData>,
    val selectedIndex: Int,
    val group: RecipeLoadState.Content,
    val onSelect: (RecipePreparationStepViewData) -> Unit,
    val startPadding: Float,
    val endPadding: Float,
    val style: LazyListState,
) {
    val leadingItemCount = 1

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val isSelected = index == selectedIndex
        // Step count comes from group.steps, not items.
        val stepCount = group.steps.size
        val onClick = { onSelect(item) }

        StepCard(
            modifier = Modifier.padding(vertical = LocalSpacings.current.small),
            index = index,
            item = item,
            stepCount = stepCount,
            selected = isSelected,
            onClick = onClick,
        )

        // The effect reruns only when this card's selection flips and scrolls only on becoming
        // selected.
        LaunchedEffect(isSelected) {
            if (isSelected) {
                // The target is shifted by leadingItemCount; with paddings 16.5 and 16 the offset
                // is -32, since toInt truncates.
                style.animateScrollToItem(
                    index = index + leadingItemCount,
                    scrollOffset = -(startPadding + endPadding).toInt(),
                )
            }
        }
    }
}
