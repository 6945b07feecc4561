/*
 * Keeps the previously-bought sort option as a string in app preferences, under one key that both
 * save and get use.
 */
package pbo

import android.content.SharedPreferences
import androidx.core.content.edit
import app.preferences2.AppPreferences

class SharedPreferencesSortOptionStorage(preferencesProvider: AppPreferences) : SortOptionStorage {

    private val preferences: SharedPreferences = preferencesProvider.appPreferences()

    /**
     * Putting null removes the key, so getSortOption then returns null again.
     */
    override fun saveSortOption(sortOption: String?) {
        preferences.edit {
            putString("pbo_sort_option", sortOption)
        }
    }

    override fun getSortOption(): String? {
        return preferences.getString("pbo_sort_option", null)
    }
}
