/*
 * A checkout step with a composable-resolved icon id, a description and an optional action label.
 */
package app.checkout.viewdata

import androidx.compose.runtime.Composable
import app.label.text.UiText

internal data class OrderStepViewData(
    val icon: @Composable () -> Int,
    val description: UiText,
    val extraActionLabel: UiText?
) : StepViewData
