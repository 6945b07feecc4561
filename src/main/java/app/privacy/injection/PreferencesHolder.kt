/*
 * Exposes the app-wide SharedPreferences, obtained from AppPreferences once at construction.
 */
package app.privacy.injection

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class PreferencesHolder(preferencesProvider: AppPreferences) {
    val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
