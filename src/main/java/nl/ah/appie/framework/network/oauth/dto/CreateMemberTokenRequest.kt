/*
 * Pairs a client id with seldeNexNumber; both are required and neither may be null.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class CreateMemberTokenRequest(
    val clientId: String,
    val seldeNexNumber: String
)
