/*
 * The access and refresh tokens are required, while expires_in is optional and defaults to null.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class OAuth2Token(
    val access_token: String,
    val refresh_token: String,
    val expires_in: Long? = null
)
