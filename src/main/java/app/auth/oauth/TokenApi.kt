/*
 * Declares the token service's endpoints as suspending Retrofit POST calls, each sending its
 * request object as the body. All but two return an OAuth2Token, which TokenApiClient maps to a
 * domain token.
 */
package app.auth.oauth

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import nl.ah.appie.framework.network.oauth.dto.CreateAnonymousMemberTokenRequest
import nl.ah.appie.framework.network.oauth.dto.ExchangeCodeRequest
import nl.ah.appie.framework.network.oauth.dto.ExchangeSsoCodeRequest
import nl.ah.appie.framework.network.oauth.dto.LogoutRequest
import nl.ah.appie.framework.network.oauth.dto.OAuth2Token
import nl.ah.appie.framework.network.oauth.dto.RefreshTokenRequest
import nl.ah.appie.framework.network.oauth.dto.SsoCode
import nl.ah.appie.framework.network.oauth.dto.SsoCodeRequest

interface TokenApi {

    @POST("v1/auth/token/anonymous")
    suspend fun requestAnonymousToken(
        @Body request: CreateAnonymousMemberTokenRequest,
    ): OAuth2Token

    /**
     * Uses the same body type as the anonymous request, plus a caller-supplied Authorization
     * header value.
     */
    @POST("v1/auth/token/lansaza")
    suspend fun requestLansazaMemberToken(
        @Header("Authorization") authorizationHeader: String,
        @Body request: CreateAnonymousMemberTokenRequest,
    ): OAuth2Token

    @POST("v1/auth/token/federate")
    suspend fun exchangeSsoCode(
        @Body request: ExchangeSsoCodeRequest,
    ): OAuth2Token

    /**
     * Returns an SsoCode rather than a token; its code can then be passed to exchangeSsoCode.
     */
    @POST("v1/auth/federate/code")
    suspend fun requestSsoCode(
        @Header("Authorization") authorizationHeader: String,
        @Body request: SsoCodeRequest,
    ): SsoCode

    @POST("v1/auth/token")
    suspend fun exchangeCode(
        @Body request: ExchangeCodeRequest,
    ): OAuth2Token

    /**
     * No return value is declared, so only the call's success or failure reaches the caller.
     */
    @POST("v1/auth/token/logout")
    suspend fun logout(
        @Body request: LogoutRequest,
    )

    @POST("v1/auth/token/refresh")
    suspend fun refreshToken(
        @Body request: RefreshTokenRequest,
    ): OAuth2Token
}
