/*
 * Refreshes the stored token of one member type with a given refresh token, using the repository's
 * token deposit, client-id callback, API client and logbook. The steps run in order: require a
 * stored token, pick the client id, then return the stored token unchanged if the given refresh
 * token is no longer the stored one. That early return means a caller holding an outdated refresh
 * token gets the current token without a network call. On success the used refresh token is
 * recorded before the new token is saved.
 */
package app.oauth.token

import app.helpers.ErrorReporter
import logging.Logger as Logger2
import auth.OAuthToken
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.framework.network.error.UnavailableCredentialsException

class RefreshTokenBlock(
    private val memberType: MemberType,
    private val refreshToken: String,
    private val repository: TokenRepository,
    private val forced: Boolean
) {

    @Throws(RequestException::class, UnavailableCredentialsException::class)
    suspend operator fun invoke(): OAuthToken {
        "Going to refresh '$memberType' token using token '$refreshToken'".also {
            Logger2.info("Going to refresh '$memberType' token")
            repository.logbook.add(it)
        }

        // With no stored token the refresh ends with UnavailableCredentialsException before any
        // network call.
        val storedToken: OAuthToken = repository.tokenDeposit.getToken(memberType)
            ?: throw UnavailableCredentialsException("Cannot refresh without token", null)

        // Registered member types use the member client id and anonymous types use the anonymous
        // one. The when has no else branch, so each new MemberType needs a case here.
        val clientId = when (memberType) {
            MemberType.APP_REGISTERED_MEMBER -> repository.clientIdCallback.getMemberClientId()
            MemberType.LANSAZA_ANONYMOUS_MEMBER -> repository.clientIdCallback.getAnonymousClientId()
            MemberType.LANSAZA_REGISTERED_MEMBER -> repository.clientIdCallback.getMemberClientId()
            MemberType.ANONYMOUS_MEMBER -> repository.clientIdCallback.getAnonymousClientId()
        }

        if (refreshToken != storedToken.refreshToken) {
            return "Refresh token '$refreshToken' is no longer the active one".also {
                repository.logbook.add(it)
            }.let {
                storedToken
            }
        }

        // Reusing the last successfully used refresh token is only logged and reported; the
        // refresh still goes ahead.
        if (repository.tokenDeposit.getLastSuccessfullyUsedRefreshToken() == refreshToken) {
            "Refresh token '$refreshToken' was already used".let {
                repository.logbook.add(it)
                ErrorReporter.logError(it)
            }
        }
        try {
            val refreshedToken: OAuthToken = repository.tokenApiClient.refreshToken(
                clientId = clientId,
                refreshToken = refreshToken,
                expectedMemberType = memberType,
            )
            repository.tokenDeposit.storeSuccessfulRefresh(refreshToken = refreshToken)
            repository.tokenDeposit.saveToken(refreshedToken)
            "Saved new token which was obtained using refresh token '$refreshToken'".also {
                repository.logbook.add(it)
            }
            return refreshedToken
        } catch (e: RequestException) {
            "Refresh failed: ${e::class.java.name} using token '$refreshToken'".let { errorMessage ->
                Logger2.info("Refresh failed: ${e::class.java.name}")
                repository.logbook.add(errorMessage)
            }

            // Only a 401 runs the repository's failure handling, with forced passed as
            // tokenWasExpired. The exception is rethrown for every status code.
            if (e.resolvedStatusCode == 401) {
                repository.handleRefreshFailure(
                    refreshFailure = e,
                    refreshToken = refreshToken,
                    tokenWasExpired = forced,
                    clientId = clientId,
                    memberType = memberType,
                )
            }
            throw e
        }
    }
}
