/*
 * Defines storage for the member OAuth token and the last used refresh token.
 */
package app.oauth.token

import auth.OAuthToken

interface MemberTokenStorage {
    fun saveToken(token: OAuthToken?)

    fun getLastUsedRefreshToken(): String?

    fun saveLastUsedRefreshToken(refreshToken: String?)

    fun getToken(): OAuthToken?
}
