/*
 * An immutable model of the current subscription, with nested data classes for the extension, its
 * two prices, the original price and the cancellation window. Equality, hashing and copies come
 * from the data classes.
 */
package app.ixnobex

/**
 * The SubscriptionCurrentFragment: the member's current subscription, as FetchSubscriptionQuery's
 * document selects it. Only extension and endDate may be null.
 */
data class SubscriptionCurrent(
    val code: String,
    val statusCode: Int,
    val startDate: String,
    val extension: Extension?,
    val originalPrice: SubscriptionPrice2,
    val endDate: String?,
    val cancellation: Cancellation,
    val isActive: Boolean,
    val isCancellable: Boolean,
    val isPromoCodeApplicable: Boolean,
) {
    /**
     * An extension carries its own date and both an original price and a sell price. Each price
     * has a numeric amount and a preformatted string.
     */
    data class Extension(
        val date: String,
        val originalPrice: OriginalPrice,
        val sellPrice: SellPrice,
    )

    data class OriginalPrice(
        val amount: Double,
        val formatted: String,
    )

    data class SellPrice(
        val amount: Double,
        val formatted: String,
    )

    data class SubscriptionPrice2(
        val amount: Double,
        val formatted: String,
    )

    /**
     * Filled by CancellationAdapter; either date is null when the response leaves it out or sends
     * null.
     */
    data class Cancellation(
        val earliestDate: String?,
        val latestDate: String?,
    )
}
