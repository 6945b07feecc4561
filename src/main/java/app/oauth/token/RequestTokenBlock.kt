/*
 * Returns the stored token of one member type while it is still usable, and otherwise runs the
 * supplied request block and saves its result.
 */
package app.oauth.token

import logging.Logger as Logger2
import auth.OAuthToken
import nl.ah.appie.framework.network.error.RequestException

class RequestTokenBlock(
    private val repository: TokenRepository,
    private val memberType: MemberType,
    private val requestBlock: suspend () -> OAuthToken
) {

    @Throws(RequestException::class)
    suspend operator fun invoke(): OAuthToken {
        val storedToken: OAuthToken? = repository.tokenDeposit.getToken(memberType)
        // A stored token is reused only if it is not invalidated and its region matches the region
        // of the anonymous client id. Otherwise a new token is requested.
        if (storedToken != null &&
            storedToken.isInvalidated.not() &&
            storedToken.regionCode == repository.clientIdCallback.getAnonymousClientId().region
        ) {
            return storedToken
        }

        Logger2.info("Going to retrieve token of type '$memberType'")
        val newTokenResponse: OAuthToken = requestBlock()
        Logger2.info("Successfully retrieved token of type '$memberType'")
        repository.tokenDeposit.saveToken(newTokenResponse)
        return newTokenResponse
    }
}
