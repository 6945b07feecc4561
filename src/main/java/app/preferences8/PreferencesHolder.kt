/*
 * Holds the SharedPreferences instance that AppPreferences supplies, read once at construction.
 */
package app.preferences8

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class PreferencesHolder(preferencesProvider: AppPreferences) {

    val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
