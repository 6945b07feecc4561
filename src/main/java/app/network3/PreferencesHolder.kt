/*
 * Holds the SharedPreferences taken once from AppPreferences at construction, for code that reads
 * or stores values such as the installation id.
 */
package app.network3

import android.content.SharedPreferences
import app.preferences2.AppPreferences

public class PreferencesHolder(preferencesProvider: AppPreferences) {
    public val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
