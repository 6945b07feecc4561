package recipe.steps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import Do.ChipList
import Do.RecipeImage
import Do.stepOpacity
import recipe.view.RecipeLoadState

/**
 * The loaded recipe's steps, one item each after the header item: the selected step stands out
 * (the others are dimmed by stepOpacity) and is scrolled to the top; tapping a step selects it. A spacer of
 * bottomPadding lets the last step scroll up as far as the others.
 */
fun LazyListScope.stepSuccessContent(
    state: RecipeLoadState.Success,
    currentStep: Int,
    onItemClick: (Int) -> Unit,
    itemSpacing: Dp,
    @Suppress("UNUSED_PARAMETER") topOffset: Float,
    lazyListState: LazyListState,
    bottomPadding: Dp,
) {
    val steps = state.preparationSteps
    itemsIndexed(steps) { index, step ->
        val selected = index == currentStep
        if (selected) {
            // The header is item 0, so step i is item i + 1.
            LaunchedEffect(index) { lazyListState.animateScrollToItem(index + 1) }
        }
        Column(
            Modifier
                .fillMaxWidth()
                .stepOpacity(selected)
                .clickable { onItemClick(index) }
                .padding(vertical = itemSpacing)
        ) {
            Text("${index + 1}/${steps.size}", style = MaterialTheme.typography.labelLarge)
            Text(step.description, style = MaterialTheme.typography.bodyLarge)
            // The step's ingredients and kitchen appliances as chips (nothing when there are none).
            ChipList(Modifier.padding(top = itemSpacing), ArrayList(step.ingredients))
            ChipList(Modifier.padding(top = itemSpacing), ArrayList(step.kitchenAppliances))
            step.tips.tips.mapNotNull { it.value }.forEach { tip ->
                Text(tip, style = MaterialTheme.typography.bodySmall)
            }
            step.images.forEach { RecipeImage(selected, it) }
        }
    }
    item { Spacer(Modifier.height(bottomPadding)) }
}
