/*
 * Keeps the member OAuth token as separate keys in the user settings preferences and rebuilds it
 * on read. saveToken writes or removes every field together and always drops oauth_scope and
 * oauth_client_id. When the token type or region key is missing, getToken infers it from those two
 * keys through ClientIdResolver. The last used refresh token has its own key, which saveToken
 * leaves alone.
 */
package app.oauth.token

import app.preferences2.AppPreferences
import auth.OAuthToken
import java.time.Instant

class SharedPrefsTokenStorage(
    preferencesProvider: AppPreferences,
) : MemberTokenStorage {
    private val preferences = preferencesProvider.userSettingsPreferences()

    override fun saveToken(token: OAuthToken?) {
        val editor = preferences.edit()
        if (token != null) {
            editor.putString("oauth_access_token", token.accessToken)
            editor.putString("oauth_refresh_token", token.refreshToken)
            // A missing receive date is stored as 0, which getToken reads back as null.
            editor.putLong("oauth_date_received", token.dateReceived?.toEpochMilli() ?: 0)
            // Written only when known, otherwise removed. getToken treats values <= 0 as having no expiry.
            token.expiresAt?.let { editor.putLong("oauth_date_expiration", it.toEpochMilli()) }
                ?: editor.remove("oauth_date_expiration")
            // Throws if the token's type is not one of the two pairs in tokenTypes; the matched
            // string, not the enum, is stored.
            val tokenType = tokenTypes.firstOrNull { it.second == token.type }!!
            editor.putString("oauth_token_type", tokenType.first)
            editor.putString("oauth_token_region", token.regionCode)
        } else {
            editor.remove("oauth_access_token")
            editor.remove("oauth_refresh_token")
            editor.remove("oauth_date_received")
            editor.remove("oauth_date_expiration")
            editor.remove("oauth_token_type")
            editor.remove("oauth_token_region")
        }
        // Removed on every save, so from then on getToken finds the type and region keys or, after
        // a clear, no access token at all.
        editor.remove("oauth_scope")
        editor.remove("oauth_client_id")
        // commit writes synchronously and blocks the caller until it finishes.
        editor.commit()
    }

    override fun getLastUsedRefreshToken(): String? {
        return preferences.getString("oauth_last_used_refresh_token", null)
    }

    override fun saveLastUsedRefreshToken(refreshToken: String?) {
        val editor = preferences.edit()
        editor.putString("oauth_last_used_refresh_token", refreshToken)
        editor.commit()
    }

    override fun getToken(): OAuthToken? {
        val accessToken = preferences.getString("oauth_access_token", null)
        val refreshToken = preferences.getString("oauth_refresh_token", null)

        val receivedValue = preferences.getLong("oauth_date_received", 0L)
        // 0 means no receive date, matching what saveToken writes when the date is unknown.
        val dateReceived = if (receivedValue != 0L) Instant.ofEpochMilli(receivedValue) else null
        val expirationValue = preferences.getLong("oauth_date_expiration", 0L)
        val dateExpiration = if (expirationValue > 0L) Instant.ofEpochMilli(expirationValue) else null

        // A missing or unrecognised stored type falls through to the client id check below, e.g. a
        // client id "x-anonymous" gives ANONYMOUS_MEMBER and any other non-null id gives
        // APP_REGISTERED_MEMBER.
        val tokenType = preferences.getString("oauth_token_type", null)
            ?.let { storedType -> tokenTypes.firstNotNullOfOrNull { if (it.first == storedType) it.second else null } }
            ?: run {
                val clientId = preferences.getString("oauth_client_id", null) ?: ClientIdResolver.resolveBrand(preferences)
                when {
                    clientId == null -> null
                    clientId.endsWith("-anonymous") -> MemberType.ANONYMOUS_MEMBER
                    else -> MemberType.APP_REGISTERED_MEMBER
                }
            }

        // Same fallback for the region: a client id ending in "-be" gives "BE", any other non-null
        // id "NL", and no id leaves the region null.
        val region = preferences.getString("oauth_token_region", null) ?: run {
            val clientId = preferences.getString("oauth_client_id", null) ?: ClientIdResolver.resolveBrand(preferences)
            when {
                clientId == null -> null
                clientId.endsWith("-be") -> "BE"
                else -> "NL"
            }
        }

        // A token is returned only when the access token, type and region are all known; the
        // refresh token and both dates may be null.
        return if (accessToken != null && tokenType != null && region != null) {
            OAuthToken(accessToken, refreshToken, tokenType, region, dateReceived, dateExpiration)
        } else {
            null
        }
    }

    private companion object {
        /**
         * Maps each stored string to its MemberType and back, so saveToken and getToken use the
         * same spelling.
         */
        private val tokenTypes = listOf(
            "ANONYMOUS_MEMBER" to MemberType.ANONYMOUS_MEMBER,
            "REGISTERED_MEMBER" to MemberType.APP_REGISTERED_MEMBER
        )
    }
}
