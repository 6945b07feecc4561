/*
 * Carries a token response: an access token, its expires_in lifetime, and an optional refresh
 * token.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class TokenResult(val access_token: String, val expires_in: Int, val refresh_token: String?)
