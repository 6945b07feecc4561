/*
 * Adjusts the checkout submit view data by comparing how many stamp booklets the user chose with
 * how many the wallet options offer. buildViewData looks up entries in the receipt's reduced
 * prices through firstOrNull. From them it derives a wallet payment note, the booklet amount, the
 * total amount and its label, and an optional refund tooltip. It returns a copy of the incoming
 * view data with those fields replaced. Building the tooltip also writes a flag to the preferences
 * held by checkoutPrefs.
 */
package app.checkout.overview

import app.session.putBoolean
import app.checkout.overview2.PaymentNote
import app.checkout.overview2.RefundTooltipViewData
import app.checkout.overview2.SubmitViewData
import app.payment.PaymentTooltipStore
import app.checkout.payment.ReceiptModel
import app.checkout.payment.StampBookletReducedPrice
import app.checkout.payment.WalletChoices
import app.checkout.payment.WalletOptions
import app.checkout.payment.stampBooklets
import app.helpers.isNegative
import app.helpers.isPositive
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import builder.ResourceTextFactory
import formatting.PriceFormatter
import java.math.BigDecimal

public class CheckoutViewDataMapper(private val checkoutPrefs: PaymentTooltipStore) {
    /**
     * Most values come from comparing the offered count, stampBooklets(walletOptions), with the
     * chosen count, and equal counts produce no wallet note and no booklet amount. For example,
     * offered 3 and chosen 1 gives label 2131953653 and a value from the reduced price for 3. The
     * booklet and total amounts then come from the reduced price for 1.
     */
    public final fun buildViewData(
        receipt: ReceiptModel,
        viewData: SubmitViewData,
        walletChoices: WalletChoices,
        walletOptions: WalletOptions,
        cmsBundle: Map<String, String>
    ): SubmitViewData {
        val chosenBooklets = walletChoices.stampBooklets
        // Choosing fewer than offered selects a fixed label. Choosing more selects a label that
        // carries the chosen count, unless that count is zero or below.
        val walletLabel: ResourceString?
        if (stampBooklets(walletOptions) != chosenBooklets) {
            if (stampBooklets(walletOptions) > chosenBooklets) {
                walletLabel = ResourceString(2131953653, null)
            } else if (chosenBooklets > 0) {
                walletLabel = ResourceString(2131953652, listOf(chosenBooklets))
            } else {
                walletLabel = null
            }
        } else {
            walletLabel = null
        }
        val reducedPrices = receipt.reducedPrices
        // Choosing fewer than offered shows the offered count's reduced value as it is. Choosing
        // more negates the chosen count's value, so offered 1 and chosen 2 with a value of 5
        // formats -5. A missing entry leaves this null.
        val walletValue: RawString?
        if (stampBooklets(walletOptions) != chosenBooklets) {
            if (stampBooklets(walletOptions) > chosenBooklets) {
                val reducedPrice = firstOrNull(stampBooklets(walletOptions), reducedPrices)
                if (reducedPrice != null) {
                    walletValue = RawString(PriceFormatter.format(reducedPrice.value))
                } else {
                    walletValue = null
                }
            } else {
                val negated = if (chosenBooklets > 0) firstOrNull(chosenBooklets, reducedPrices)?.value?.negate() else null
                walletValue = if (negated != null) formatPrice(negated) else null
            }
        } else {
            walletValue = null
        }
        val walletNote: PaymentNote?
        if (walletLabel != null && walletValue != null) {
            // The flag is true only in the fewer-chosen case, since only that case produces label
            // 2131953653.
            walletNote = PaymentNote(walletLabel, walletValue, walletLabel == ResourceString(2131953653, null))
        } else {
            walletNote = null
        }
        val paymentNotes = if (walletNote != null) viewData.paymentNotes + listOf(walletNote) else viewData.paymentNotes
        // In the more-chosen case the amount appears only when the chosen count's payment amount
        // is positive, and zero or negative amounts leave it null.
        val stampBookletAmount: RawString?
        if (stampBooklets(walletOptions) != chosenBooklets) {
            if (stampBooklets(walletOptions) > chosenBooklets) {
                val amount = firstOrNull(chosenBooklets, reducedPrices)?.paymentAmount?.abs()
                stampBookletAmount = if (amount != null) formatPrice(amount) else null
            } else if (chosenBooklets > 0) {
                val reducedPrice = firstOrNull(chosenBooklets, reducedPrices)
                if (reducedPrice != null) {
                    val amount = reducedPrice.takeIf { isPositive(it.paymentAmount) }?.paymentAmount?.abs()
                    stampBookletAmount = if (amount != null) formatPrice(amount) else null
                } else {
                    stampBookletAmount = null
                }
            } else {
                stampBookletAmount = null
            }
        } else {
            stampBookletAmount = null
        }
        val buttonText = viewData.buttonText
        val paymentAmount = receipt.paymentAmount
        // With no reduced prices the receipt's own amount is used. Otherwise the chosen count's
        // entry is used, except that a chosen count above the offered one but at zero or below
        // falls back to the receipt. A list with no matching entry leaves the total null.
        val totalAmount: RawString?
        if (reducedPrices.isEmpty()) {
            totalAmount = formatPrice(paymentAmount.abs())
        } else if (stampBooklets(walletOptions) == chosenBooklets) {
            val amount = firstOrNull(stampBooklets(walletOptions), reducedPrices)?.paymentAmount?.abs()
            totalAmount = if (amount != null) formatPrice(amount) else null
        } else if (stampBooklets(walletOptions) > chosenBooklets) {
            // This branch formats the absolute amount for the chosen count, like the other branches.
            val amount = firstOrNull(chosenBooklets, reducedPrices)?.paymentAmount?.abs()
            totalAmount = if (amount != null) formatPrice(amount) else null
        } else if (chosenBooklets <= 0) {
            totalAmount = formatPrice(paymentAmount.abs())
        } else {
            val amount = firstOrNull(chosenBooklets, reducedPrices)?.paymentAmount?.abs()
            totalAmount = if (amount != null) formatPrice(amount) else null
        }
        // The label follows the sign of the chosen count's payment amount, or of the receipt
        // amount when no entry matches, and a negative amount picks 2131953612.
        val labelAmount = firstOrNull(chosenBooklets, reducedPrices)?.paymentAmount ?: paymentAmount
        val totalLabel = if (isNegative(labelAmount)) ResourceString(2131953612, null) else ResourceString(2131953613, null)
        val refundAmount = firstOrNull(chosenBooklets, reducedPrices)?.paymentAmount ?: paymentAmount
        val label = cmsBundle["ideal-refund-message"]
        // CMS text under ideal-refund-message overrides the resource fallback. The text is then
        // dropped unless the amount is negative, so zero or positive amounts build no tooltip.
        var refundText: UiText? = ResourceTextFactory.create(2131953631, "fallback", null)
        if (label != null) {
            refundText = RawString(label)
        }
        if (!isNegative(refundAmount)) {
            refundText = null
        }
        var refundTooltipViewData: RefundTooltipViewData? = null
        if (refundText != null) {
            // The flag defaults to true when it was never written, so the first negative-amount
            // build shows the tooltip, and the write below makes later builds read false.
            val shouldShow = checkoutPrefs.sharedPreferences.getBoolean("should_show_ideal_refund_tooltip", true)
            refundTooltipViewData = RefundTooltipViewData(refundText, shouldShow)
            // The refund tooltip is shown only once
            putBoolean(checkoutPrefs.sharedPreferences, "should_show_ideal_refund_tooltip", false)
        }
        return viewData.copy(
            paymentNotes = paymentNotes,
            totalLabel = totalLabel,
            totalAmount = totalAmount,
            stampBookletAmount = stampBookletAmount,
            buttonText = buttonText,
            refundTooltip = refundTooltipViewData
        )
    }

    private final fun firstOrNull(
        stampBooklets: Int,
        list: List<StampBookletReducedPrice>
    ): StampBookletReducedPrice? {
        // Returns the earliest entry with the given booklet count, so duplicates resolve to the
        // first one and an absent count gives null.
        return list.firstOrNull { it.stampBooklets == stampBooklets }
    }

    private final fun formatPrice(decimal: BigDecimal): RawString {
        return RawString(PriceFormatter.format(decimal))
    }
}
