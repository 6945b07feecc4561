package evteTro.authentication

import app.flow2.PluginConfigurer

/**
 * Host-side authentication that the Flutter plugin calls through AuthenticationWrapper.
 */
interface AuthenticationHost : PluginConfigurer {
    /**
     * Called by the plugin to get a new access token.
     */
    suspend fun getAccessToken(): Result<String?>

    suspend fun isLoggedIn(): Result<Boolean>

    suspend fun handleInvalidAccessToken(accessToken: String): Result<Unit>
}
