/*
 * Shows a quantity stepper for the serving count when a serving size is known, and reports each
 * requested new count through onServingsChanged.
 */
package app.bubble.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.render.QuantityStepper
import app.recipe.viewdata.ServingState

const val DEFAULT_INDEX = 0

@Composable
fun showServings(
    modifier: Modifier,
    servingState: ServingState,
    onServingsChanged: (Int) -> Unit
) {
    // Unavailable and ManualInput draw nothing; Custom and Initial both supply a servingSize.
    val servingSize = when(servingState) {
        ServingState.Unavailable -> return
        is ServingState.ManualInput -> return
        is ServingState.Custom -> servingState.servingSize
        is ServingState.Initial -> servingState.servingSize
    }
    // The callbacks send the current count minus or plus one, for example 4 becomes 3 or 5; the
    // at-min and at-max flags come from servingSize.
    QuantityStepper(
        modifier = modifier,
        quantity = servingSize.currentServings,
        isMinusAtMin = servingSize.isAtMin,
        isPlusAtMax = servingSize.isAtMax,
        onClickMinus = { onServingsChanged(servingSize.currentServings - 1) },
        onClickPlus = { onServingsChanged(servingSize.currentServings + 1) },
    )
}
