/*
 * Turns stamp-balance query data into a WalletStatus.Wallet and ignores the second list argument.
 */
package app.checkout.loading

import app.checkout.payment.WalletStatus
import app.checkout5.CheckoutStampBalanceQuery
import java.math.BigDecimal

class AmountMapper : (CheckoutStampBalanceQuery.Data, List<Any?>) -> WalletStatus {

    /**
     * A null booklet count becomes 0, and the payout amount is wrapped directly in a BigDecimal.
     */
    override fun invoke(amount: CheckoutStampBalanceQuery.Data, p2: List<Any?>) =
        WalletStatus.Wallet(
            booklets = amount.paymentsGetFullBookletsCount ?: 0,
            amount = BigDecimal(amount.purchaseStampBalance.money.payout.amount)
        )
}
