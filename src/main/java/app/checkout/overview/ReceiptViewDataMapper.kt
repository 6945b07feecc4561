/*
 * Adds stamp booklet discount details to an existing SubmitViewData. It looks up the receipt's
 * price entry for the booklet count chosen in WalletChoices, appends a discount note and sets the
 * discounted total. It hides the stamps hint and info when no payment option is chosen. Nothing is
 * stored between calls, and the result is a copy of the given view data.
 */
package app.checkout.overview

import app.checkout.overview2.PaymentNote
import app.checkout.overview2.SubmitViewData
import app.checkout.payment.PaymentOption
import app.checkout.payment.ReceiptModel
import app.checkout.payment.WalletChoices
import app.label.text.RawString
import app.label.text.ResourceString
import formatting.PriceFormatter

object ReceiptViewDataMapper {
    fun applyStampsToViewData(
        receipt: ReceiptModel,
        walletChoices: WalletChoices,
        viewData: SubmitViewData,
    ): SubmitViewData {
        val showStamps = walletChoices.paymentOption !is PaymentOption.None
        val selectedBooklets = walletChoices.stampBooklets
        // The match on quantity is exact, so a selected count with no matching entry produces no
        // discount amount and no discounted total.
        val reducedPrice = receipt.stampBookletPrices.firstOrNull { it.quantity == selectedBooklets }
        val discountLabel = if (selectedBooklets > 0) {
            ResourceString(2131953652, listOf(selectedBooklets))
        } else {
            null
        }
        val discountAmount = if (reducedPrice != null && reducedPrice.quantity > 0) {
            RawString(PriceFormatter.format(reducedPrice.discount.negate()))
        } else {
            null
        }
        // The note is appended only when both label and amount exist. For example, 2 selected
        // booklets with a price entry of quantity 2 add one note, while 0 selected booklets add
        // nothing.
        val notes = if (discountLabel != null && discountAmount != null) {
            viewData.notes + listOf(PaymentNote(discountLabel, discountAmount, false))
        } else {
            viewData.notes
        }
        val discountedTotal = if (reducedPrice != null && reducedPrice.quantity > 0) {
            RawString(PriceFormatter.format(reducedPrice.amount))
        } else {
            null
        }
        return viewData.copy(
            notes = notes,
            stampsHint = if (showStamps) viewData.stampsHint else null,
            discountedTotal = discountedTotal,
            stampsInfo = if (showStamps) viewData.stampsInfo else null,
        )
    }
}
