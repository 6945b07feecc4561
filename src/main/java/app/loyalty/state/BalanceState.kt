/*
 * Loyalty balance states: loading, error, or active with an amount and its display text; all pass
 * true to BaseState.
 */
package app.loyalty.state

import java.math.BigDecimal

sealed class BalanceState : BaseState(true) {
    data object Loading : BalanceState()

    data object Error : BalanceState()

    data class Active(
        val balance: BigDecimal,
        val balanceFormatted: String,
    ) : BalanceState()
}
