/*
 * Handles FetchMemberPreferencesQuery.Data, the top level of that query's result. It has a
 * required recipePreferences object, read through FavouriteDishTypesAdapter, and an optional
 * favourite store, read through StoresFavouriteStoreAdapter. Both nested adapters are wrapped with
 * obj(false), which enters and leaves each nested JSON object around the inner call. This adapter
 * itself works inside an object that it neither opens nor closes, in both fromJson and toJson.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMemberPreferencesQuery

object RecipePreferencesAdapter : Adapter<FetchMemberPreferencesQuery.Data> {

    val RESPONSE_KEYS = listOf("recipePreferences", "storesFavouriteStore")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FetchMemberPreferencesQuery.Data {
        var _recipePreferences: FetchMemberPreferencesQuery.RecipePreferences? = null
        var _storesFavouriteStore: FetchMemberPreferencesQuery.StoresFavouriteStore? = null

        // Reads fields until the next name is not one of RESPONSE_KEYS
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _recipePreferences = FavouriteDishTypesAdapter.obj(false).fromJson(reader, customScalarAdapters)
                // Only the favourite store may be null.
                1 -> _storesFavouriteStore = StoresFavouriteStoreAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // recipePreferences has no nullable() wrapper and is forced with !!, so a response missing
        // it throws instead of yielding Data.
        return FetchMemberPreferencesQuery.Data(
            recipePreferences = _recipePreferences!!,
            storesFavouriteStore = _storesFavouriteStore
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchMemberPreferencesQuery.Data
    ) {
        writer.name("recipePreferences")
        FavouriteDishTypesAdapter.obj(false).toJson(writer, customScalarAdapters, value.recipePreferences)

        // A null store is still written, as the key with a JSON null value.
        writer.name("storesFavouriteStore")
        StoresFavouriteStoreAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.storesFavouriteStore)
    }
}
