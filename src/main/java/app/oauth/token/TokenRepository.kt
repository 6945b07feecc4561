/*
 * TokenRepository hands out OAuth tokens per MemberType. It reads stored tokens from tokenDeposit,
 * refreshes them when they are close to expiry or invalidated, and otherwise asks tokenApiClient
 * for new ones. The two member getters walk a fixed fallback order of member types, each under its
 * own mutex. Every network token call, logout included, runs under requestLock together with a
 * shared ExponentialDelayer. As a result, only one such call runs at a time, failures lengthen the
 * delay, and a success resets it. handleRefreshFailure turns a failed refresh into a LogoutReason,
 * drops the stored token and always ends by throwing.
 */
package app.oauth.token

import auth.ClientApp
import auth.OAuthToken
import com.google.gson.Gson
import com.google.gson.JsonParseException
import app.helpers.ExponentialDelayer
import java.io.StringReader
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.framework.network.error.UnavailableCredentialsException
import nl.ah.appie.framework.network.oauth.dto.LogoutRequest
import nl.ah.appie.framework.network.oauth.nongenerateddto.RefreshTokenErrorResponse
import app.auth.oauth.TokenApiClient
import oauth2.OAuthLogbook

class TokenRepository(
    internal val clientIdCallback: TokenProvider,
    internal val logbook: OAuthLogbook,
    internal val tokenApiClient: TokenApiClient,
    internal val tokenDeposit: TokenDeposit,
    private val gson: Gson,
) {
    /**
     * seldeNexLock and memberLock are always taken outside requestLock, never inside it. kotlinx
     * Mutex is not reentrant, so taking requestLock again while holding it would suspend forever.
     */
    private val seldeNexLock = Mutex()
    private val memberLock = Mutex()
    private val requestLock = Mutex()
    private val rateLimiter = ExponentialDelayer()

    /**
     * When this is null, a failed refresh still clears the token and throws, but nobody is told
     * about the logout.
     */
    var refreshFailureCallback: (suspend (reason: LogoutReason) -> Unit)? = null

    suspend fun handleRefreshFailure(
        refreshFailure: RequestException,
        refreshToken: String,
        tokenWasExpired: Boolean,
        clientId: ClientId,
        memberType: MemberType,
    ) {
        // An expired token maps straight to TokenExpired and its error body is never parsed.
        val logoutReason = if (tokenWasExpired) {
            LogoutReason.TokenExpired
        } else {
            // A missing body or malformed JSON gives null here, and the when below turns that into
            // LogoutReason.Unknown.
            val error = refreshFailure.response?.body?.let { body ->
                try {
                    StringReader(body).use { gson.fromJson(it, RefreshTokenErrorResponse::class.java) }
                } catch (e: JsonParseException) {
                    null
                }
            }
            // Any reason string that matches none of the known codes also ends in Unknown.
            when (error?.reason) {
                RefreshTokenErrorResponse.ErrorCode.InvalidToken.code -> LogoutReason.InvalidToken
                RefreshTokenErrorResponse.ErrorCode.PasswordUpdated.code -> LogoutReason.CredentialsChangedRemotely
                RefreshTokenErrorResponse.ErrorCode.MemberNotFound.code -> LogoutReason.MemberNotFound
                RefreshTokenErrorResponse.ErrorCode.MemberNotActive.code -> LogoutReason.MemberNotActive
                RefreshTokenErrorResponse.ErrorCode.MemberBlocked.code -> LogoutReason.MemberBlocked
                RefreshTokenErrorResponse.ErrorCode.MemberHardBlocked.code -> LogoutReason.MemberHardBlocked
                else -> LogoutReason.Unknown
            }
        }
        // Only the tail of the refresh token ends up in messages and logs
        val maskedRefreshToken = "..." + refreshToken.takeLast(4)
        // The thrown exception carries the original response, so callers can still read its status
        // and body.
        val exception =
            UnavailableCredentialsException("RefreshToken=$maskedRefreshToken, clientId =$clientId", refreshFailure.response)
        val logMessage = "401 received while refreshing token '$maskedRefreshToken': $logoutReason"
        Logger.error(exception, logMessage)
        logbook.add(logMessage)
        // The token is removed before the callback runs, so any code the callback triggers finds
        // no stored token of this type.
        tokenDeposit.removeToken(memberType)
        // Only plain ANONYMOUS_MEMBER is excluded here. A LANSAZA_ANONYMOUS_MEMBER failure still
        // invokes the callback.
        if (memberType != MemberType.ANONYMOUS_MEMBER) {
            refreshFailureCallback?.invoke(logoutReason)
        }
        // The method never returns normally; every path ends in this throw.
        throw exception
    }

    internal suspend fun getOrRefreshValidSeldeNexMemberToken(seldeNexNumber: String): OAuthToken {
        // withLock is inline, so each return it below leaves the whole function directly, and the
        // lock is still released.
        return seldeNexLock.withLock {
            // First try registered member lansaza access token, if it fails try lansaza anonymous access token.
            // If that fails then try to get a new lansaza bonus card member token. If that fails then try to get a new
            // lansaza anonymous token.
            getOrRefreshValidToken(MemberType.LANSAZA_REGISTERED_MEMBER)?.let { return it }
            getOrRefreshValidToken(MemberType.LANSAZA_ANONYMOUS_MEMBER)?.let { return it }
            // This yields null only for a 400 response, so a rejected seldeNexNumber falls through
            // to a fresh anonymous token. Other request errors propagate.
            requestLansazaSeldeNexMemberToken(seldeNexNumber)?.let { return it }
            // This is the last resort and is not wrapped in a try, so a failure here reaches the
            // caller as an exception.
            return requestNewToken(MemberType.LANSAZA_ANONYMOUS_MEMBER) {
                tokenApiClient.getAnonymousMemberToken(
                    clientIdCallback.getAnonymousClientId(),
                    MemberType.LANSAZA_ANONYMOUS_MEMBER
                )
            }
        }
    }

    internal suspend fun getOrRefreshValidMemberToken(): OAuthToken {
        return memberLock.withLock {
            // First try registered member access token, if it fails try lansaza registered access token.
            // Then try lansaza anonymous access token, if that fails try the anonymous member access token.
            // If that fails then get a new anonymous member access token.
            getOrRefreshValidToken(MemberType.APP_REGISTERED_MEMBER)?.let { return it }
            getOrRefreshValidToken(MemberType.LANSAZA_REGISTERED_MEMBER)?.let { return it }
            getOrRefreshValidToken(MemberType.LANSAZA_ANONYMOUS_MEMBER)?.let { return it }
            getOrRefreshValidToken(MemberType.ANONYMOUS_MEMBER)?.let { return it }
            // A new anonymous token is requested only when none of the four stored types yields a
            // token.
            return requestNewToken(MemberType.ANONYMOUS_MEMBER) {
                tokenApiClient.getAnonymousMemberToken(clientIdCallback.getAnonymousClientId(), MemberType.ANONYMOUS_MEMBER)
            }
        }
    }

    suspend fun getOrRefreshValidToken(memberType: MemberType): OAuthToken? {
        // A missing token returns null so the caller's fallback chain moves on to the next member
        // type.
        val currentToken = tokenDeposit.getToken(memberType) ?: return null
        val regionCode = clientIdCallback.getAnonymousClientId().region
        // A token without expiresAt is measured against Instant.MAX, which gives a huge count, so
        // it is never refreshed preemptively.
        val secondsUntilExpiration = ChronoUnit.SECONDS.between(Instant.now(), currentToken.expiresAt ?: Instant.MAX)
        // A token issued for another region is skipped but left in the deposit.
        if (currentToken.regionCode != regionCode) {
            return null
        } else if (currentToken.refreshToken != null && secondsUntilExpiration < 60) {
            Logger.debug("Going to do a preemptive refresh")
            return requestLock.withLockAndRateLimiting(
                RefreshTokenBlock(
                    memberType,
                    refreshToken = currentToken.refreshToken,
                    repository = this,
                    forced = currentToken.isExpired
                )::invoke
            )
        } else if (!currentToken.isInvalidated) {
            // A valid token with at least 60 seconds left is returned without any network call.
            return currentToken
        } else if (currentToken.refreshToken == null) {
            // An invalidated token that cannot be refreshed is treated like a missing one.
            return null
        } else {
            // An invalidated token with a refresh token is refreshed under the same lock and rate
            // limiting as the preemptive path.
            return requestLock.withLockAndRateLimiting(
                RefreshTokenBlock(
                    memberType,
                    refreshToken = currentToken.refreshToken,
                    repository = this,
                    forced = currentToken.isExpired
                )::invoke
            )
        }
    }

    internal suspend fun getSsoExchangeCode(clientApp: ClientApp): String {
        try {
            // The bearer comes from the full member fallback chain, so a new anonymous token may
            // be fetched first.
            val bearerToken = "Bearer ${getOrRefreshValidMemberToken().accessToken}"
            return tokenApiClient.getSsoExchangeCode(bearerToken, clientApp)
        } catch (e: RequestException) {
            // Only RequestException is logged here. Other exceptions pass through unlogged.
            Logger.error(e, "Failed to get SSO exchange code for client ID $clientApp")
            throw e
        }
    }

    internal suspend fun hasLansazaAnonymousAccessToken(): Boolean {
        // This checks presence only, not expiry, invalidation or region.
        return tokenDeposit.getToken(MemberType.LANSAZA_ANONYMOUS_MEMBER) != null
    }

    internal suspend fun hasRegisteredMemberAccessToken(): Boolean {
        return tokenDeposit.getToken(MemberType.APP_REGISTERED_MEMBER) != null
    }

    /**
     * Holding requestLock keeps logout from interleaving with a refresh or token request in
     * progress.
     */
    internal suspend fun logout() = requestLock.withLock {
        logbook.add("User requested logout")
        val registeredMemberToken = tokenDeposit.getToken(MemberType.APP_REGISTERED_MEMBER)
        if (registeredMemberToken == null) {
            Logger.debug("Logging out user without registered member token")
        } else {
            try {
                tokenApiClient.tokenApi.logout(
                    LogoutRequest(registeredMemberToken.accessToken, registeredMemberToken.refreshToken!!)
                )
                Logger.debug("Notified server of logout")
            } catch (e: RequestException) {
                Logger.warn(
                    e,
                    "Notify server of logout failed but that's OK because this is a courtesy notification anyway"
                )
            }
        }
        // Every stored token is cleared, whether or not the server was notified.
        tokenDeposit.clear()
    }

    suspend fun requestLansazaSeldeNexMemberToken(code: String): OAuthToken? {
        return try {
            requestNewToken(MemberType.LANSAZA_REGISTERED_MEMBER) {
                // reset and the client ID lookups run inside the block, so they happen under
                // requestLock and after any rate-limit delay.
                clientIdCallback.reset()
                tokenApiClient.getLansazaSeldeNexMemberToken(
                    "Bearer $code",
                    clientIdCallback.getClientId(),
                    clientIdCallback.getAnonymousClientId().region
                )
            }
        } catch (e: RequestException) {
            // A 400 response means the code was rejected and maps to null. Any other request
            // failure is rethrown.
            if (e.response?.statusCode == 400) {
                null
            } else {
                // Something else went wrong, re-throw the exception
                throw e
            }
        }
    }

    internal suspend fun requestMemberToken(
        clientId: ClientId,
        loginCredentials: LoginCredentials,
        secret: String,
    ): OAuthToken {
        Logger.debug("Going to request member token")
        // The endpoint is chosen by the credential kind, and the result is saved before the lock
        // is released.
        val token = requestLock.withLockAndRateLimiting {
            val token = when (loginCredentials) {
                LoginCredentials.SSO_EXCHANGE_CODE -> {
                    tokenApiClient.getTokenFromSsoExchangeCode(clientId, secret)
                }
                LoginCredentials.LOGIN_EXCHANGE_CODE -> {
                    tokenApiClient.getMemberToken(clientId, secret)
                }
            }
            Logger.debug("Successfully retrieved member token for client ID $clientId")
            tokenDeposit.saveToken(token)
            token
        }
        // The logbook entry is written only after a token was fetched and saved, because a failure
        // throws before this line.
        logbook.add("User logged in")
        return token
    }

    // Requests a new token of the given member type under the request lock and stores it
    private suspend fun requestNewToken(memberType: MemberType, block: suspend () -> OAuthToken): OAuthToken {
        return requestLock.withLockAndRateLimiting {
            val token = block()
            tokenDeposit.saveToken(token)
            token
        }
    }

    // only one can execute at any given time
    private suspend fun <T> Mutex.withLockAndRateLimiting(block: suspend () -> T): T {
        return withLock {
            try {
                // Each guarded call first waits as long as the delayer requires.
                rateLimiter.delayIfNeeded()
                val fn = block()
                // A success resets the backoff, so one good call undoes earlier failures.
                rateLimiter.resetBackoff()
                fn
            } catch (e: RequestException) {
                // A ConnectionException is rethrown without being counted, so being offline does
                // not grow the delay. For example, two server errors in a row leave failureCount
                // at 2 before the next call. Exceptions other than RequestException are neither
                // counted nor reset.
                if (e !is ConnectionException) {
                    Logger.error(e, "Failed to do token call")
                    rateLimiter.failureCount++
                }
                throw e
            }
        }
    }
}
