/*
 * Builds the view data for the stamp booklet selector from the requested booklet count, the
 * StampBookletArgs and a CMS text map. Each reduced price entry pairs a booklet count, held in
 * amount, with its prices. Most fields come from the entry whose amount equals the requested
 * count. The mapper also derives the stepper limits, a message when fewer booklets are priced than
 * the maximum, and labels that compare the request with the booklets already selected.
 */
package app.checkout.overview

import app.checkout.payment.StampBookletArgs
import app.label.text.QuantityString
import app.label.text.RawString
import app.label.text.ResourceString
import app.stampbooklets.StampBookletsViewData
import builder.ResourceTextFactory
import app.helpers.isNegative
import app.helpers.isPositive
import formatting.PriceFormatter
import java.math.BigDecimal

object StampBookletMapper {
    fun buildStampBooklet(
        bookletsQuantity: Int,
        stampBooklet: StampBookletArgs,
        cmsBundle: Map<String, String>,
    ): StampBookletsViewData {
        val prices = stampBooklet.reducedPrices
        // This is the highest booklet count that has a price entry. It is 0 for an empty list,
        // which suppresses the max message.
        val maxAvailable = prices.maxOfOrNull { it.amount } ?: 0
        val maxBooklets = stampBooklet.maxBooklets
        // For example, price entries up to 3 booklets with maxBooklets 5 produce a message. CMS
        // text, when present, is used instead of the resource fallback.
        val maxBookletsMessage = if (maxAvailable > 0 && maxAvailable < maxBooklets) {
            val message = cmsBundle["stamps-max-booklets-message"]
            val fallback = ResourceTextFactory.create(2131952956, "fallback", null)
            if (message != null) RawString(message) else fallback
        } else {
            null
        }
        val singleBookletLabel = QuantityString(2131820572, 1, listOf(1))
        val singleBookletPrice = prices.firstOrNull { it.amount == 1 }?.let {
            RawString(PriceFormatter.format(it.value))
        }
        val maxBookletsLabel = QuantityString(2131820571, maxBooklets, listOf(maxBooklets))
        // Increasing is allowed while some entry has a higher count than the request, and
        // decreasing is allowed while the request is above zero.
        val canIncrease = prices.any { it.amount > bookletsQuantity }
        val canDecrease = bookletsQuantity > 0
        // Amount for zero booklets, shown only when both it and the selected amount are negative or nothing is selected
        val zeroBookletsAmount = prices.firstOrNull { it.amount == 0 }?.let { zeroBooklets ->
            val selectedAmount = prices.firstOrNull { it.amount == bookletsQuantity }?.paymentAmount ?: BigDecimal.ZERO
            val label = RawString(PriceFormatter.format(zeroBooklets.paymentAmount.abs()))
            if ((zeroBooklets.paymentAmount.isNegative() && selectedAmount.isNegative()) || bookletsQuantity == 0) label else null
        } ?: RawString("")
        val selectedAmountLabel = if (bookletsQuantity > 0) {
            prices.firstOrNull { it.amount == bookletsQuantity }?.let {
                RawString(PriceFormatter.format(it.paymentAmount.abs()))
            }
        } else {
            null
        }
        val currentBooklets = stampBooklet.selectedBooklets
        // Only a request below the current selection gets the second label. Requests equal to or
        // above it get the first.
        val ctaLabel = if (currentBooklets > 0 && currentBooklets == bookletsQuantity) {
            ResourceString(2131952191, null)
        } else if (currentBooklets > bookletsQuantity) {
            ResourceString(2131952192, null)
        } else {
            ResourceString(2131952191, null)
        }
        val hasChanges = bookletsQuantity != currentBooklets
        val selectedAmount = prices.firstOrNull { it.amount == bookletsQuantity }?.paymentAmount ?: BigDecimal.ZERO
        // A zero or negative payment amount, including the zero used when no entry matches,
        // selects the second total label.
        val totalLabel = if (selectedAmount.isPositive()) {
            ResourceString(2131953612, null)
        } else {
            ResourceString(2131953613, null)
        }
        return StampBookletsViewData(
            bookletsQuantity,
            maxBookletsMessage,
            singleBookletLabel,
            singleBookletPrice,
            maxBookletsLabel,
            canIncrease,
            canDecrease,
            zeroBookletsAmount,
            selectedAmountLabel,
            ctaLabel,
            hasChanges,
            totalLabel,
        )
    }
}
