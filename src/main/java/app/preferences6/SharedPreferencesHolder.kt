/*
 * Fetches the app's SharedPreferences once, when built, and exposes that one instance.
 */
package app.preferences6

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class SharedPreferencesHolder(
    preferencesProvider: AppPreferences,
) {
    val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
