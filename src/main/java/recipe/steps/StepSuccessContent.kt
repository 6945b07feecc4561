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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import recipe.view.RecipeLoadState

/**
 * The loaded recipe's steps, one item each after the header item: the selected step stands out
 * (the others are dimmed) and is scrolled to the top; tapping a step selects it. A spacer of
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
                .alpha(if (selected) 1f else 0.4f)
                .clickable { onItemClick(index) }
                .padding(vertical = itemSpacing)
        ) {
            Text("${index + 1}/${steps.size}", style = MaterialTheme.typography.labelLarge)
            Text(step.description, style = MaterialTheme.typography.bodyLarge)
            if (step.ingredients.isNotEmpty()) {
                Text(step.ingredients.joinToString(", "), style = MaterialTheme.typography.bodyMedium)
            }
            if (step.kitchenAppliances.isNotEmpty()) {
                Text(step.kitchenAppliances.joinToString(", "), style = MaterialTheme.typography.bodyMedium)
            }
            step.tips.tips.mapNotNull { it.value }.forEach { tip ->
                Text(tip, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    item { Spacer(Modifier.height(bottomPadding)) }
}
