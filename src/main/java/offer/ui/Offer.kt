/*
 * Display forms of an offer: one styled label, or a tiered discount's quantity and price strings.
 */
package offer.ui

import app.richtext.UiTextLabel

sealed class Offer {

    data class Simple(
        val text: UiTextLabel,
    ) : Offer()

    data class TieredDiscountOffer(
        val quantityText: String,
        val priceText: String,
        val priceContentDescription: String,
    ) : Offer()
}
