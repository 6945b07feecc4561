/*
 * Holds SharedPreferences fetched once from AppPreferences at construction, as a theme preferences
 * source.
 */
package app.preferences7

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class PreferencesStore(
    preferencesProvider: AppPreferences,
) : AppThemePreferencesDataSource {
    val sharedPreferences: SharedPreferences = preferencesProvider.appPreferences()
}
