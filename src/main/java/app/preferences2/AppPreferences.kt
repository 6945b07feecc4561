/*
 * Opens the app's private SharedPreferences by name on each call, keeping user settings in a file
 * separate from the general app preferences.
 */
package app.preferences2

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(
    val context: Context,
) {

    fun appPreferences(): SharedPreferences = context.getSharedPreferences(
        "prefs_appie",
        Context.MODE_PRIVATE
    )

    fun userSettingsPreferences(): SharedPreferences = context.getSharedPreferences(
        "prefs_appie_user_settings",
        Context.MODE_PRIVATE,
    )
}
