/*
 * Exposes the SharedPreferences taken once, at construction, from the app preferences provider.
 */
package app.preferences

import android.content.SharedPreferences
import app.preferences2.AppPreferences

internal class PreferencesHolder constructor(preferencesProvider: AppPreferences) {
    val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
