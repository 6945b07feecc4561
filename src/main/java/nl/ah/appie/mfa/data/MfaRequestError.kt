/*
 * Maps the error JSON fields errorCode and errorMessage onto code and message.
 */
package nl.ah.appie.mfa.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MfaRequestError(
    @SerialName("errorCode") val code: MfaErrorCode,
    @SerialName("errorMessage") val message: String,
)
