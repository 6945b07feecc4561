/*
 * Returns a fixed client id when the stored oauth_scope is "MEMBER", otherwise null.
 */
package app.oauth.token

import android.content.SharedPreferences

object ClientIdResolver {
    fun resolveBrand(sharedPreferences: SharedPreferences): String? {
        val scope = sharedPreferences.getString("oauth_scope", null);
        return if (scope == "MEMBER") "YOUR_CLIENT_ID" else null;
    }
}
