package preferences

import android.content.SharedPreferences

/**
 * Stores one flag in these preferences, applied asynchronously.
 */
fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
