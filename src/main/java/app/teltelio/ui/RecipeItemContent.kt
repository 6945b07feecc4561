/*
 * Shows the servings stepper for a successful servings state, with count, minimum and maximum
 * flags taken from the item. Each time the stepper is positioned, its measured height is written
 * into servingsState. Its increase and decrease callbacks are kind-0 ServingsIncreaseRef and
 * ServingsDecreaseRef objects, which call changeServings on the view model with true or false.
 */
package app.teltelio.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.ui.render.QuantityStepper
import app.ui.theme3.ThemeLocals
import teltelio.TelteLioViewModel
import app.ingredient.selection.ServingsState.Success

class RecipeItemContent(
    val item: Success,
    val viewModel: TelteLioViewModel,
    val servingsState: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // Remembered per view model, so the stepper gets the same callback instances across
        // recompositions, and new ones only when the view model changes.
        val decreaseServings = remember(viewModel) { ServingsDecreaseRef(0, viewModel) }
        val increaseServings = remember(viewModel) { ServingsIncreaseRef(0, viewModel) }
        QuantityStepper(
            modifier = Modifier
                .padding(
                    top = ThemeLocals.spacings.current.contentPadding(),
                )
                .padding(
                    horizontal = ThemeLocals.spacings.current.contentPadding(),
                )
                .onGloballyPositioned { coordinates -> servingsState.intValue = coordinates.size.height },
            count = item.servingsSize,
            onIncrease = increaseServings,
            onDecrease = decreaseServings,
            isMin = item.isServingsMin,
            isMax = item.isServingsMax,
        )
    }
}
