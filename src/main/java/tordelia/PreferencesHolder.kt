/*
 * Reads the user settings SharedPreferences once at construction and exposes them.
 */
package tordelia

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class PreferencesHolder(preferencesProvider: AppPreferences) {
    val preferences: SharedPreferences = preferencesProvider.userSettingsPreferences()
}
