package app.auth.oauth

import auth.OAuthToken
import app.oauth.token.ClientId
import app.oauth.token.MemberType
import nl.ah.appie.framework.network.oauth.dto.OAuth2Token
import java.time.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toJavaDuration

/**
 * Map an API [OAuth2Token] response to the domain [OAuthToken].
 *
 * @param clientId The client whose region determines the tokenRegion.
 * @param tokenType The type of member (anonymous or registered).
 */
fun OAuth2Token.toAuthToken(
    clientId: ClientId,
    tokenType: MemberType,
): OAuthToken {
    // The token region always comes from the client's regionCode, never from the response.
    return OAuthToken(
        accessToken = access_token,
        refreshToken = refresh_token,
        type = tokenType,
        regionCode = clientId.region,
        expiresAt = expires_in?.let {
            // Converts the relative expires_in seconds to an absolute instant at mapping time,
            // e.g. 3600 gives now plus one hour; a null expires_in leaves expires null.
            Instant.now().plus(it.toLong().toDuration(DurationUnit.SECONDS).toJavaDuration())
        }
    )
}
