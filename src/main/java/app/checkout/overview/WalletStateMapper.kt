/*
 * Turns the wallet's stamp balance and the user's choices into the stamp selection state shown at
 * checkout. It returns null when no payment option is chosen or the balance is hidden. A wallet
 * balance is formatted once and paired with the total booklets from walletOptions. The resulting
 * state depends on whether booklets are already chosen or are available.
 */
package app.checkout.overview

import app.checkout.overview2.StampSelectionState
import app.checkout.payment.PaymentOption
import app.checkout.payment.StampsBalance
import app.checkout.payment.WalletChoices
import app.checkout.payment.WalletOptions
import app.checkout.payment.totalStampBooklets
import app.label.text.RawString
import builder.ResourceTextFactory
import formatting.PriceFormatter

object WalletStateMapper {
    fun mapWalletState(
        walletOptions: WalletOptions,
        walletChoices: WalletChoices,
        cmsBundle: Map<String, String>,
    ): StampSelectionState? {
        if (walletChoices.paymentOption is PaymentOption.None) {
            return null
        }
        return when (val balance = walletOptions.stampsBalance) {
            is StampsBalance.Hidden -> null
            is StampsBalance.Empty -> StampSelectionState.NoBalance(0)
            is StampsBalance.Wallet -> {
                val formattedBalance = PriceFormatter.format(balance.amount)
                // A chosen booklet count takes precedence over availability, so Selected is
                // returned even when the total is also positive.
                if (walletChoices.stampBooklets > 0) {
                    StampSelectionState.Selected(formattedBalance, walletOptions.totalStampBooklets())
                } else if (walletOptions.totalStampBooklets() > 0) {
                    StampSelectionState.Available(formattedBalance, walletOptions.totalStampBooklets())
                } else {
                    // With no full booklet, the CMS text is used if present, otherwise the
                    // resource fallback.
                    val message = cmsBundle["stamps-no-full-booklet-message"]
                    val fallback = ResourceTextFactory.create(2131953657, "fallback", null)
                    StampSelectionState.NoFullBooklet(
                        formattedBalance,
                        if (message != null) RawString(message) else fallback,
                    )
                }
            }
        }
    }
}
