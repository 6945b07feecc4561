/*
 * Holds the SharedPreferences that the given AppPreferences supplies, fetched once when the store
 * is built.
 */
package app.product2

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class PreferencesStore(
    preferencesProvider: AppPreferences
) {

    val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
