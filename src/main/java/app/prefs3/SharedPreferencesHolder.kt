/*
 * Holds the user-settings SharedPreferences fetched from AppPreferences once at construction, so
 * every read of preferences returns that same object.
 */
package app.prefs3

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class SharedPreferencesHolder(preferencesProvider: AppPreferences) {

    val preferences: SharedPreferences
    
    init {
        // preferences is assigned once at construction.
        preferences = preferencesProvider.userSettingsPreferences()
    }
}
