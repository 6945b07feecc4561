package app.session

import android.content.SharedPreferences

/**
 * Stores one flag in the given preferences, applied asynchronously.
 */
fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
    preferences.edit().putBoolean(key, value).apply()
}
