package app.recipes.usecase

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class PreferencesHolder(preferencesProvider: AppPreferences) {
    /**
     * Preferences are fetched once, when the holder is constructed.
     */
    val sharedPreferences: SharedPreferences = preferencesProvider.appPreferences()

    /** Whether the week menu tooltip under [key] was seen (set once it is dismissed). */
    fun hasSeenWeekMenuTooltip(key: String): Boolean = sharedPreferences.getBoolean(key, false)
}
