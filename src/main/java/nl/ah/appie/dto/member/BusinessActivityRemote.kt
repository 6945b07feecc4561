/*
 * Pairs an sbiCode with a flag marking it the main one; both required.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class BusinessActivityRemote(
    val sbiCode: String,
    val isMainSbi: Boolean
)
