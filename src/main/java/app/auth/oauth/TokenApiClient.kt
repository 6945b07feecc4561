package app.auth.oauth

import app.oauth.token.ClientId
import app.oauth.token.MemberType
import auth.ClientApp
import auth.OAuthToken
import nl.ah.appie.framework.network.oauth.dto.CreateAnonymousMemberTokenRequest
import nl.ah.appie.framework.network.oauth.dto.ExchangeCodeRequest
import nl.ah.appie.framework.network.oauth.dto.ExchangeSsoCodeRequest
import nl.ah.appie.framework.network.oauth.dto.RefreshTokenRequest
import nl.ah.appie.framework.network.oauth.dto.SsoCodeRequest

/**
 * High-level client for OAuth token operations.
 *
 * Wraps [TokenApi] and maps API responses to domain [OAuthToken] objects.
 */
class TokenApiClient(val tokenApi: TokenApi) {

    /**
     * Request an anonymous member token for the given client.
     */
    suspend fun getAnonymousMemberToken(
        clientId: ClientId,
        memberType: MemberType,
    ): OAuthToken {
        // Only the client's id goes into the request; memberType is applied locally when mapping.
        val request = CreateAnonymousMemberTokenRequest(clientId = clientId.clientId)
        val oAuth2Token = tokenApi.requestAnonymousToken(request)
        return oAuth2Token.toAuthToken(clientId, memberType)
    }

    /**
     * Request a Lansaza member token for a loyalty card code, sent in the Authorization header.
     */
    suspend fun getLansazaSeldeNexMemberToken(authorizationHeader: String, clientId: String, regionCode: String): OAuthToken {
        val request = CreateAnonymousMemberTokenRequest(clientId = clientId)
        val oAuth2Token = tokenApi.requestLansazaMemberToken(authorizationHeader, request)
        return oAuth2Token.toAuthToken(ClientId(clientId, regionCode), MemberType.LANSAZA_REGISTERED_MEMBER)
    }

    /**
     * Exchange an authorization code for a member token.
     */
    suspend fun getMemberToken(clientId: ClientId, code: String): OAuthToken {
        val request = ExchangeCodeRequest(clientId = clientId.clientId, code = code)
        val oAuth2Token = tokenApi.exchangeCode(request)
        // Only anonymous tokens take a caller-chosen member type; a code exchange always yields
        // APP_REGISTERED_MEMBER.
        return oAuth2Token.toAuthToken(clientId, MemberType.APP_REGISTERED_MEMBER)
    }

    /**
     * Request an SSO exchange code using the provided authorization header.
     *
     * @param authorizationHeader Value for the Authorization HTTP header.
     * @param clientApp The client app used to derive the client ID string.
     * @return The SSO exchange code string.
     */
    suspend fun getSsoExchangeCode(authorizationHeader: String, clientApp: ClientApp): String {
        // The client ID here comes from clientApp.getClientId() rather than a ClientId, and only
        // the code string of the response is returned.
        val request = SsoCodeRequest(destinationClientId = clientApp.getClientId())
        return tokenApi.requestSsoCode(authorizationHeader, request).code
    }

    /**
     * Exchange an SSO code for a member token.
     */
    suspend fun getTokenFromSsoExchangeCode(clientId: ClientId, ssoCode: String): OAuthToken {
        val request = ExchangeSsoCodeRequest(clientId = clientId.clientId, code = ssoCode)
        val oAuth2Token = tokenApi.exchangeSsoCode(request)
        // Like getMemberToken, an SSO exchange always maps to APP_REGISTERED_MEMBER.
        return oAuth2Token.toAuthToken(clientId, MemberType.APP_REGISTERED_MEMBER)
    }

    /**
     * Refresh an existing member token using a refresh token.
     */
    suspend fun refreshToken(
        clientId: ClientId,
        refreshToken: String,
        expectedMemberType: MemberType,
    ): OAuthToken {
        // The member type is not read from the response, so the caller's expectedMemberType is
        // carried onto the refreshed token as given.
        val request = RefreshTokenRequest(clientId = clientId.clientId, refreshToken = refreshToken)
        val oAuth2Token = tokenApi.refreshToken(request)
        return oAuth2Token.toAuthToken(clientId, expectedMemberType)
    }
}
