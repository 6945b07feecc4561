/*
 * Immutable pair of a nullable sbiCode and a nullable isMainSbi flag.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class BusinessActivityRemote(
    val isMainSbi: Boolean?,
    val sbiCode: String?
)
