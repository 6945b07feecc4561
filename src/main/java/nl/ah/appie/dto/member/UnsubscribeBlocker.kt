/*
 * Pairs a required member id and reason with an optional description and membership list, both
 * null when absent.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class UnsubscribeBlocker(
        val memberId: Long,
        val reason: String,
        val description: String? = null,
        val memberships: List<String>? = null
)
