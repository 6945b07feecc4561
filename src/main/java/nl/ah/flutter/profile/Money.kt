/*
 * Pairs a numeric amount with a display string, not kept in sync.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class Money(
    val amount: Double,
    val formatted: String,
)
