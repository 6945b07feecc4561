/*
 * Asks TokenDeposit to invalidate the given access token string for a member type and returns once
 * that call completes.
 */
package auth.usecases

import app.oauth.token.MemberType
import app.oauth.token.TokenDeposit

class InvalidateAccessTokenUseCase(
    private val tokenDeposit: TokenDeposit
) {
    suspend fun invoke(request: MemberType, token: String) {
        tokenDeposit.invalidateAccessToken(request, token)
    }
}
