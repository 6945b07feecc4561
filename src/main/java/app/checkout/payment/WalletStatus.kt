/*
 * Covers three wallet states: a wallet with an amount and a booklet count, disabled, or
 * unavailable.
 */
package app.checkout.payment

import java.math.BigDecimal

sealed interface WalletStatus {
    data class Wallet(
        val amount: BigDecimal,
        val booklets: Int
    ) : WalletStatus

    data object WalletDisabled : WalletStatus

    data object Unavailable : WalletStatus
}
