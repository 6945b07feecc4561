/*
 * Reads the app's SharedPreferences from the provider once, when constructed, and exposes them.
 */
package prefs

import android.content.SharedPreferences
import app.preferences2.AppPreferences

internal class PreferencesStore(
    preferencesProvider: AppPreferences
) {

    val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
