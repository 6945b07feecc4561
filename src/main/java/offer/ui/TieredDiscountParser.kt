/*
 * Splits an offer label into quantity and price parts when the whole label is a count, "stuk" or
 * "stuks", a space and more text; any other label becomes one bold coloured text.
 */
package offer.ui

import font.FontWeight
import app.richtext.UiTextLabel

class TieredDiscountParser {
    private val quantityRegex = Regex("(\\d+ stuks?) (.*)")
    private val priceRegex = Regex("([0-9]+?)[.,]([0-9]{2,})")

    fun parseOffer(color: Int, offer: String): Offer {
        val quantity = quantityRegex.matchEntire(offer)

        return if (quantity == null) {
            Offer.Simple(
                UiTextLabel(
                    stringValue = offer,
                    fontWeight = FontWeight.BOLD,
                    colorResId = color
                )
            )
        } else {
            val quantityText = "${quantity.groupValues[1]} "
            val price = "${quantity.groupValues[2]} "
            // For "2 stuks 3,99" the price is "3,99 ", the match starts at 0 and the third field
            // is "€3,99 "; with no price match it is empty.
            val priceMatchResult = priceRegex.find(price)
            val mutablePriceText = priceMatchResult?.let {
                StringBuilder(price).insert(it.range.first, '€')
            }

            Offer.TieredDiscountOffer(quantityText, price, mutablePriceText?.toString() ?: "")
        }
    }
}
