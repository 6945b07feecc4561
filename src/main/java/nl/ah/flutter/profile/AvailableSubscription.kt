/*
 * Immutable record of one offered subscription, holding its current price, its undiscounted price
 * and optional discounts.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class AvailableSubscription(
    val code: String,
    val description: String,
    val duration: Int,
    val price: SubscriptionPrice,
    val priceBeforeDiscount: SubscriptionPrice,
    val discounts: List<SubscriptionDiscount>?,
    val isPromoCodeApplicable: Boolean,
)
