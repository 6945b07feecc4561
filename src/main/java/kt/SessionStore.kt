/*
 * Keeps whether the user is authenticated in the private "session" preferences. It reads false
 * until set, and apply saves each write in the background.
 */
package kt

import android.content.Context

class SessionStore(context: Context) {

    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    var isAuthenticated: Boolean
        get() = preferences.getBoolean("authenticated", false)
        set(value) = preferences.edit().putBoolean("authenticated", value).apply()
}
