/*
 * Implements PreferencesStorage and holds the user settings SharedPreferences, read once when the
 * object is constructed.
 */
package tordelia

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class PreferencesRepository(preferencesProvider: AppPreferences) : PreferencesStorage {
    val preferences: SharedPreferences = preferencesProvider.userSettingsPreferences()
}
