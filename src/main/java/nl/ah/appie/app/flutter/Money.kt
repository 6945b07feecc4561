/*
 * Pairs a numeric amount with its ready-made display text; neither may be null.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class Money(
    val amount: Double,
    val formatted: String
)
