package app.oauth.token

import auth.OAuthToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger as LOG

/** Deposit for [OAuthToken]s. Thread-safe. */
class TokenDeposit(private val memberTokenStorage: MemberTokenStorage) {

    /**
     * OAuth token map
     */
    private val tokens = mutableMapOf<MemberType, OAuthToken>()

    /**
     * Mutex to prevent concurrent access to the tokens map
     */
    private val mutex = Mutex()

    /**
     * Restores the persisted member token before any locked access; storage may hold none.
     */
    init {
        // load the token
        memberTokenStorage.getToken()?.let { tokens[it.type] = it }
    }

    internal suspend fun getLastSuccessfullyUsedRefreshToken(): String? =
        mutex.withLock { memberTokenStorage.getLastUsedRefreshToken() }

    internal suspend fun storeSuccessfulRefresh(refreshToken: String) {
        mutex.withLock { memberTokenStorage.saveLastUsedRefreshToken(refreshToken) }
    }

    /**
     * Returns the OAuth token for the given [type] or `null` if no such token was saved.
     */
    internal suspend fun getToken(type: MemberType): OAuthToken? {
        return mutex.withLock { tokens[type] }
    }

    internal suspend fun invalidateAccessToken(type: MemberType, token: String) {
        mutex.withLock {
            val oAuthToken = tokens[type]
            if (oAuthToken != null) {
                // A token that differs from the stored one was already replaced, so a stale
                // invalidation must not mark the newer token.
                if (oAuthToken.accessToken != token) {
                    return@withLock
                }
                LOG.d("Invalidating access token $oAuthToken")

                // Copies every field and only sets the invalidated flag, keeping the refresh token
                // usable.
                val expiredToken = OAuthToken(oAuthToken.accessToken,
                    oAuthToken.refreshToken,
                    oAuthToken.type,
                    oAuthToken.regionCode,
                    oAuthToken.dateReceived,
                    oAuthToken.expiresAt,
                    isInvalidated = true)
                tokens[type] = expiredToken
            }
        }
    }

    /**
     * Saves the given [token]; member tokens are also written to the storage.
     */
    internal suspend fun saveToken(token: OAuthToken) {
        mutex.withLock {
            LOG.d("Saving token '$token'")
            // Destructuring takes the first and third components of the token.
            val (accessToken, _, type) = token
            require(accessToken.isNotEmpty()) { "Cannot store empty OAuth access token" }

            tokens[type] = token
            // if the member token is updated -> update it in the storage.
            if (type == MemberType.APP_REGISTERED_MEMBER || type == MemberType.ANONYMOUS_MEMBER) {
                LOG.d("Saving member token '$token' to storage")
                memberTokenStorage.saveToken(token)
            }
        }
    }

    /**
     * Removes the token for the given [type].
     */
    internal suspend fun removeToken(type: MemberType) {
        mutex.withLock {
            LOG.d("Removing token '${tokens[type]}'")
            tokens.remove(type)
            // if the member token is removed -> remove it from the storage.
            if (type == MemberType.APP_REGISTERED_MEMBER || type == MemberType.ANONYMOUS_MEMBER) {
                // Saving null clears the persisted member token.
                memberTokenStorage.saveToken(null)
            }
        }
    }

    /**
     * Removes all tokens.
     */
    internal suspend fun clear() {
        mutex.withLock {
            // The persisted member token is cleared too, so the next instance does not reload it.
            tokens.clear()
            memberTokenStorage.saveToken(null)
            LOG.d("All tokens removed.")
        }
    }

}
