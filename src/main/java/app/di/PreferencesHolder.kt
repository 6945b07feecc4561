/*
 * Reads the SharedPreferences from AppPreferences once, at construction, and exposes them as a
 * property.
 */
package app.di

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class PreferencesHolder(
    preferencesProvider: AppPreferences,
) {
    val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
