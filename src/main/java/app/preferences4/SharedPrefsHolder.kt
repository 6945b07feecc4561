/*
 * Fetches the app's SharedPreferences from AppPreferences once, when constructed.
 */
package app.preferences4

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class SharedPrefsHolder(
    preferencesProvider: AppPreferences
) {

    val prefs: SharedPreferences = preferencesProvider.appPreferences()
}
