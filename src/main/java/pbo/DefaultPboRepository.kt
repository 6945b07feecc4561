/*
 * Reads the previously bought product ids that the user has hidden from app preferences, and holds
 * the API used to search and hide purchases.
 */
package pbo

import android.content.SharedPreferences
import app.preferences2.AppPreferences
import result.Result2

class DefaultPboRepository(val pboApi: PboApi, preferencesProvider: AppPreferences) : PboRepository {

    private val preferences: SharedPreferences = preferencesProvider.appPreferences()

    /**
     * Splits the stored string on commas without trimming, and always returns Success.
     */
    fun getHiddenProductIds(): Result2<Nothing, List<String>> {
        val value = preferences.getString("hidden_pbo_items_key", "")
        val hiddenProducts = value?.split(',') ?: emptyList()
        return Result2.Success(hiddenProducts)
    }
}
