/*
 * Gathers the token collaborators and builds the OkHttp pieces that use them: an interceptor for
 * the X-Application header, one for the bearer token, and an authenticator for rejected tokens.
 * The login and logout calls reach the repository and storage through this object.
 */
package app.oauth.token

import auth.usecases.GetOrRefreshValidMemberTokenUseCase
import auth.usecases.InvalidateAccessTokenUseCase

class OAuthService(
    val clientIdCallback: TokenProvider,
    val memberTokenStorage: MemberTokenStorage,
    val tokenRepository: TokenRepository,
    val getOrRefreshValidMemberTokenUseCase: GetOrRefreshValidMemberTokenUseCase,
    val invalidateAccessTokenUseCase: InvalidateAccessTokenUseCase
){
    /**
     * Null by default, so a logout then clears state without notifying anyone.
     */
    var onLogout: (suspend (LogoutReason) -> Unit)? = null

    /**
     * Created on first access; later accesses reuse the same instance.
     */
    val headerInterceptor: HeaderInterceptor by lazy {
        HeaderInterceptor(clientIdCallback)
    }

    /** Puts the session's bearer token on each request (an anonymous one until a member signs in). */
    val authorizationInterceptor: OAuthInterceptor by lazy {
        OAuthInterceptor(getOrRefreshValidMemberTokenUseCase)
    }

    val tokenAuthenticator: TokenAuthenticator by lazy {
        TokenAuthenticator(invalidateAccessTokenUseCase, getOrRefreshValidMemberTokenUseCase)
    }
}
