/*
 * Holds an issuer's id, name and brand URL, each of which may be null.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class IDealPaymentIssuer(val id: Int?, val name: String?, val brandUrl: String?)
