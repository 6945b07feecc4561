/*
 * Minimum-order progress states: the full minimum while far below it, the remaining amount when
 * close, or completed.
 */
package app.mylist.view

import java.math.BigDecimal

sealed interface MinimumOrderValueState {
    data class Fulfilled(
        val mov: BigDecimal,
    ) : MinimumOrderValueState

    data class CloseToCompleted(
        val remainingAmount: BigDecimal,
    ) : MinimumOrderValueState

    data object Completed : MinimumOrderValueState
}
