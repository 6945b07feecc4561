/*
 * Wraps a nullable list of IDealPaymentIssuer values, kept against shrinking.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class IDealPaymentIssuers(val issuers: List<IDealPaymentIssuer>?)
