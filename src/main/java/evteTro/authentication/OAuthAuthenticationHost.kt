package evteTro.authentication

import app.oauth.token.MemberType
import app.oauth.token.OAuthService
import io.flutter.embedding.engine.plugins.PluginRegistry

/**
 * The app's side of the Flutter authentication channels ([AuthenticationWrapper]), written from its
 * callers (no class in the tree implements [AuthenticationHost]) over the app's OAuth tokens, as the
 * network client's TokenAuthenticator uses them: a flow gets the member token the app's own requests
 * carry (refreshed when due), a member is logged in while a registered member token is held, and a
 * token the Flutter side found rejected is invalidated, so the next request refreshes it.
 */
class OAuthAuthenticationHost(private val oAuthService: OAuthService) : AuthenticationHost {

    override fun configure(registry: PluginRegistry) {
        registry.add(AuthenticationWrapper(this))
    }

    override suspend fun getAccessToken(): Result<String?> =
        runCatching { oAuthService.getOrRefreshValidMemberTokenUseCase.invoke().accessToken }

    override suspend fun isLoggedIn(): Result<Boolean> =
        runCatching { oAuthService.tokenRepository.hasRegisteredMemberAccessToken() }

    override suspend fun handleInvalidAccessToken(accessToken: String): Result<Unit> = runCatching {
        // The deposit marks a token only where it is the one held for that member type, so each type is asked.
        MemberType.entries.forEach { oAuthService.invalidateAccessTokenUseCase.invoke(it, accessToken) }
    }
}
