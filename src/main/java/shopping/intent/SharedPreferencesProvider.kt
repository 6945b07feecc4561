/*
 * Exposes the app's SharedPreferences, fetched once from AppPreferences at construction.
 */
package shopping.intent

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class SharedPreferencesProvider(preferencesProvider: AppPreferences) {
    val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
