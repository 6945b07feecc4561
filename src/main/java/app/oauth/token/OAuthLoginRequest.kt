/*
 * Requests a member token from the repository, using the member client id and the given
 * credentials and username.
 */
package app.oauth.token

class OAuthLoginRequest(
    private val service: OAuthService,
    private val credentials: LoginCredentials,
    private val username: String
) {

    suspend operator fun invoke() = service.tokenRepository.requestMemberToken(
        service.clientIdCallback.getMemberClientId(),
        credentials,
        username
    )
}
