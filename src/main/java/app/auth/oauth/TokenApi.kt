package app.auth.oauth

import GQ.a_2
import GQ.i_2
import GQ.o_2
import nl.ah.appie.framework.network.oauth.dto.CreateAnonymousMemberTokenRequest
import nl.ah.appie.framework.network.oauth.dto.ExchangeCodeRequest
import nl.ah.appie.framework.network.oauth.dto.ExchangeSsoCodeRequest
import nl.ah.appie.framework.network.oauth.dto.LogoutRequest
import nl.ah.appie.framework.network.oauth.dto.OAuth2Token
import nl.ah.appie.framework.network.oauth.dto.RefreshTokenRequest
import nl.ah.appie.framework.network.oauth.dto.SsoCode
import nl.ah.appie.framework.network.oauth.dto.SsoCodeRequest

interface TokenApi {

    /**
     * Paths are relative, so they resolve against the base URL the implementation is built with.
     */
    @o_2("v1/auth/token/anonymous")
    suspend fun requestAnonymousToken(
        @a_2 request: CreateAnonymousMemberTokenRequest,
    ): OAuth2Token

    @o_2("v1/auth/token/federate")
    suspend fun exchangeSsoCode(
        @a_2 request: ExchangeSsoCodeRequest,
    ): OAuth2Token

    /**
     * The only call taking an Authorization header; the others carry all their input in the
     * request body.
     */
    @o_2("v1/auth/federate/code")
    suspend fun requestSsoCode(
        @i_2("Authorization") authorizationHeader: String,
        @a_2 request: SsoCodeRequest,
    ): SsoCode

    @o_2("v1/auth/token")
    suspend fun exchangeCode(
        @a_2 request: ExchangeCodeRequest,
    ): OAuth2Token

    /**
     * Returns nothing, so a caller sees success only as the absence of an exception.
     */
    @o_2("v1/auth/token/logout")
    suspend fun logout(
        @a_2 request: LogoutRequest,
    )

    /**
     * Returns a full new token, including possibly a new refresh token, mapped like the other
     * token calls.
     */
    @o_2("v1/auth/token/refresh")
    suspend fun refreshToken(
        @a_2 request: RefreshTokenRequest,
    ): OAuth2Token
}
