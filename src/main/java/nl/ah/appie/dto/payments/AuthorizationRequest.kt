/*
 * Request body that pairs a Reference with a return URL.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep

@Keep
data class AuthorizationRequest(
    val reference: Reference = Reference(),
    val returnUrl: String = ""
)
