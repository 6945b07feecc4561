/*
 * Holds the non-null id of one IDealPayment as an immutable value.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class IDealPayment(
    val id: String
)
