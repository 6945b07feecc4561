/*
 * Builds the checkout receipt rows, a list holding at most one settlement amount note.
 */
package app.checkout.overview

import app.checkout.overview2.PaymentNote
import app.checkout.payment.PaymentOption
import app.checkout.payment.ReceiptModel
import app.checkout.payment.WalletOptions
import app.label.text.RawString
import app.label.text.ResourceString
import ordermode.OrderModeHelper
import formatting.PriceFormatter

public class ReceiptRowsBuilder(private val orderModeHelper: OrderModeHelper) {
    public final fun buildReceiptRows(
        receipt: ReceiptModel,
        walletOptions: WalletOptions,
        paymentMethod: PaymentOption
    ): List<PaymentNote> {
        val result2: List<PaymentNote>
        // The wallet counts as enabled only for a reopened order whose payment configuration
        // enables the wallet.
        val isWalletEnabled = orderModeHelper.getIsReopened() && walletOptions.paymentConfiguration.settings.walletEnabled
        // A row needs a selected payment method, no enabled wallet and a settlement amount, and
        // failing any of these gives an empty list. The row's flag is false.
        if (paymentMethod !is PaymentOption.NoPaymentSelected && !isWalletEnabled && receipt.settlementAmount != null) {
            val label = ResourceString(2131953620, null)
            val settlement = receipt.settlementAmount
            val value = PriceFormatter.format(settlement)
            val formatted2 = RawString(value)
            result2 = listOf(PaymentNote(label, formatted2, false))
        } else {
            result2 = listOf()
        }
        return result2
    }
}
