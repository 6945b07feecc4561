/*
 * Describes one subscription bundle: its price now and before discount, the subscriptions it
 * contains, and an optional linked bundle of the same type. Every price is given for the full
 * duration and per month.
 */
package app.subscription.models

data class AvailableSubscriptionsBundleModel (
    val bundleId: String,
    val bundlePrice: PricePerDuration,
    val bundlePriceBeforeDiscount: PricePerDuration,
    val subscriptions: List<Subscription>,
    val connectedBundle: AvailableSubscriptionsBundleModel?
) {
    /**
     * promoCode may be null even though code and description are always present.
     */
    data class SubscriptionDiscount (
        val code: String,
        val description: String,
        val discount: Price,
        val promoCode: String?
    )

    data class PricePerDuration(val fullDuration: Price, val monthly: Price)

    /**
     * Both the number and its display text are nullable, so each must be checked on its own.
     */
    data class Price(val amount: Double?, val formatted: String?)

    data class Subscription(
        val id: String,
        val code: String,
        val description: String,
        val duration: Int?,
        val priceBeforeDiscount: PricePerDuration,
        val price: PricePerDuration,
        val discounts: List<SubscriptionDiscount>?,
        val isPromoCodeApplicable: Boolean
    )
}
