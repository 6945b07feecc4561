/*
 * Links an external id to its type; both are required non-null strings.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class ExternalIdsRemote(
    val externalId: String,
    val type: String
)
