/*
 * Gets a member token from TokenRepository through its get-or-refresh calls, picking the call from
 * the request that SeldeNexNumberProvider returns.
 */
package auth.usecases

import app.oauth.token.SeldeNexNumberProvider
import app.oauth.token.TokenRepository
import auth.SeldeNexCredentialsCall
import auth.DefaultRequest
import auth.OAuthToken
import java.util.concurrent.CancellationException
import logging.Logger

class GetOrRefreshValidMemberTokenUseCase(
    private val tokenRepository: TokenRepository,
    private val seldeNexNumberProvider: SeldeNexNumberProvider
) {
    /**
     * The request type chosen by seldeNexNumberProvider decides between the default member token
     * and the bonus card token.
     */
    suspend fun invoke(): OAuthToken {
        return try {
            // A SeldeNexCredentialsCall must carry a non-null seldeNexNumber, or !! throws
            // NullPointerException; any other request type goes to the default member token.
            when (val request = seldeNexNumberProvider.getTokenRequest()) {
                is SeldeNexCredentialsCall ->
                    tokenRepository.getOrRefreshValidSeldeNexMemberToken(request.seldeNexNumber!!)
                else -> tokenRepository.getOrRefreshValidMemberToken() // DefaultRequest
            }
        } catch (ex: CancellationException) {
            // Cancellation is logged and then rethrown, so callers still see it.
            Logger.error(Exception("Token get/refresh got cancelled"))
            throw ex
        }
    }
}
