/*
 * Immutable value holding a paymentId, an application name and string-keyed params.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class CheckPaymentStatus(
    val paymentId: String,
    val application: String,
    val params: Map<String, String>
)
