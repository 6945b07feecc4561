/*
 * Holds one subscription as immutable data: status, dates, cancellation window, an optional
 * extension with original and sell prices, and promo-code eligibility.
 */
package app.subscription.models

import java.time.LocalDate

data class SubscriptionModel(
    val code: String,
    val statusCode: Int,
    val startDate: LocalDate?,
    val isActive: Boolean,
    val isCancellable: Boolean,
    val extension: Extension?,
    val endDate: LocalDate?,
    val cancellation: Cancellation?,
    val originalPrice: Price,
    val isPromoCodeApplicable: Boolean
)
{
    data class Price(val amount: Double, val formatted: String)

    /**
     * Either bound of the cancellation window may be null.
     */
    data class Cancellation(val earliestDate: LocalDate?, val latestDate: LocalDate?)

    data class Extension(
        val date: LocalDate,
        val originalPrice: Price,
        val sellPrice: Price
    )
}
