/*
 * Serializable payload pairing a request id and code with a Decision.
 */
package nl.ah.appie.mfa.data

import kotlinx.serialization.Serializable

@Serializable
data class MfaRequestDto(
    val id: String,
    val code: String,
    val decision: Decision,
)
