/*
 * Supplies two SharedPreferences handles: the app-wide one from AppPreferences, and a private
 * named settings file opened through the provider's context.
 */
package app.bridevel

import android.content.Context
import android.content.SharedPreferences
import app.preferences2.AppPreferences

internal class BelbetorSettings(
    preferencesProvider: AppPreferences,
) {
    val sharedPreferences: SharedPreferences = preferencesProvider.appPreferences()

    val settingsPreferences: SharedPreferences = preferencesProvider.context
        .getSharedPreferences("prefs_appie_velvetia_settings", Context.MODE_PRIVATE)
}
