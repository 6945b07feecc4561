/*
 * Pairs a card id with its type, and either may be null.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class LoyaltyCard(val id: String?, val type: String?)
