/*
 * Holds one required string id, kept by @Keep through code shrinking.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class IDealPayment(val id: String)
