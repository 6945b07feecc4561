/*
 * Authorization request body made of a Reference and a return URL.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class AuthorizationRequest(
    val reference: Reference,
    val returnUrl: String,
)
