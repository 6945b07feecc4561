package app.quantity2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.render.QuantityStepper

/**
 * The quantity stepper (app.ui.render's) over a stepper's view data, inside the given padding: minus and plus are at
 * their bounds where the view data disables them. The stepper lays out its own buttons and takes no typed input, so
 * [horizontalArrangement] and [onInputChange] are not read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun quantityStepper(
    modifier: Modifier,
    quantityViewData: PlusMinViewData,
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    onPlusClick: () -> Unit,
    onMinusClick: () -> Unit,
    onInputChange: (String) -> Unit,
) = QuantityStepper(
    modifier = modifier.padding(contentPadding),
    quantity = quantityViewData.quantity,
    isMinusAtMin = !quantityViewData.isMinusEnabled,
    isPlusAtMax = !quantityViewData.isPlusEnabled,
    onClickMinus = onMinusClick,
    onClickPlus = onPlusClick,
    enabled = quantityViewData.isEnabled,
)
