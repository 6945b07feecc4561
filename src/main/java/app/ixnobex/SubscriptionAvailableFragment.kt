/*
 * Models an available subscription: its identifiers, its duration, prices before and after
 * discount, an optional list of discounts and whether a promo code applies.
 */
package app.ixnobex

data class SubscriptionAvailableFragment(
        val id: String,
        val code: String,
        val description: String,
        val duration: Int,
        val priceBeforeDiscount: PriceBeforeDiscount,
        val price: Price,
        val discounts: List<Discount>?,
        val isPromoCodeApplicable: Boolean,
) {
    data class Discount(
            val code: String,
            val description: String,
            val discount: Discount1,
            val promoCode: String?,
    )

    /**
     * Same fields as BalanceData; FormattedAmountAdapter converts it.
     */
    data class Discount1(
            val amount: Double,
            val formatted: String,
    )

    /**
     * Price and PriceBeforeDiscount have the same shape, a __typename plus a
     * SubscriptionPriceFragment, but are kept as separate types.
     */
    data class Price(
            val __typename: String,
            val subscriptionPriceFragment: SubscriptionPriceFragment,
    )

    data class PriceBeforeDiscount(
            val __typename: String,
            val subscriptionPriceFragment: SubscriptionPriceFragment,
    )
}
