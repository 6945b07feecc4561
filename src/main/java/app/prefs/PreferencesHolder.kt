/*
 * Exposes the SharedPreferences obtained once from the AppPreferences provider at construction.
 */
package app.prefs

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class PreferencesHolder(
    preferencesProvider: AppPreferences
) {
    val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
