/*
 * Describes a payment by optional id, required application name and string parameters.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class PaymentInformation(
    val paymentId: String?,
    val application: String,
    val params: Map<String, String>,
)
