/*
 * Logs out through the repository, clears the stored token, then tells any registered listener the
 * user logged out on this device.
 */
package app.oauth.token

class OAuthLogoutCall(private val service: OAuthService) {

    suspend operator fun invoke(): Unit? {
        // If this throws, the stored token is left as it was and no listener is notified.
        service.tokenRepository.logout()
        service.memberTokenStorage.saveToken(null)
        // Returns null when no onLogout listener is set.
        return service.onLogout?.invoke(LogoutReason.LogOutOnThisDevice)
    }
}
