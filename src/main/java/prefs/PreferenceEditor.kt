/*
 * Sets one boolean through apply: memory updates at once, the disk write happens later.
 */
package prefs

import android.content.SharedPreferences

/** Writes single preference values. */
object PreferenceEditor {
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
