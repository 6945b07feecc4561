/*
 * Holds a client id and a refresh token; both are required and neither may be null.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class RefreshTokenRequest(
    val clientId: String,
    val refreshToken: String
)
