/*
 * Keeps string settings in shared preferences.
 */
package configstore

import android.content.SharedPreferences

/**
 * A [ConfigStore] over shared preferences.
 */
class PreferencesConfigStore(private val preferences: SharedPreferences) : ConfigStore {
    /**
     * A missing key reads as null.
     */
    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String?) {
        // A null value removes the key, and apply writes it asynchronously.
        preferences.edit().putString(key, value).apply()
    }
}
