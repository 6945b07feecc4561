/*
 * A discount entry with a code, description, optional promo code and Money amount.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class SubscriptionDiscount(
    val code: String,
    val description: String,
    val promoCode: String?,
    val discount: Money
)
