/*
 * Looks up the OAuthToken held in TokenDeposit for a member type and returns whatever the deposit
 * gives back, null included.
 */
package auth.usecases

import app.oauth.token.MemberType
import app.oauth.token.TokenDeposit
import auth.OAuthToken

class GetCachedTokenUseCase(
    private val tokenDeposit: TokenDeposit
) {
    suspend fun invoke(request: MemberType): OAuthToken? {
        return tokenDeposit.getToken(request)
    }
}
