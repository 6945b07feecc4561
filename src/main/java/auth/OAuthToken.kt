/*
 * Holds an OAuth access token with optional refresh token, member type and region; dateReceived
 * defaults to construction time.
 */
package auth

import app.oauth.token.MemberType
import java.time.Instant

data class OAuthToken(
    val accessToken: String,
    val refreshToken: String?,
    val type: MemberType,
    val regionCode: String,
    val dateReceived: Instant? = Instant.now(),
    val expiresAt: Instant?,
    val isInvalidated: Boolean = false
)
