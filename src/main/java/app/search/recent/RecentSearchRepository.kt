package app.search.recent

import android.content.SharedPreferences
import app.preferences2.AppPreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class RecentSearchRepository(
    internal val json: Json,
    preferencesProvider: AppPreferences,
) : RecentSearchStore {
    internal val preferences: SharedPreferences = preferencesProvider.getAppPreferences()

    /**
     * A missing key gives an empty list; stored text that is not a JSON string array makes
     * decoding throw.
     */
    fun loadQueries(storageKey: RecentSearchKey): List<String> =
        preferences
            .getString(storageKey.key, null)
            ?.let { json.decodeFromString(ListSerializer(String.serializer()), it) }
            .orEmpty()
}
