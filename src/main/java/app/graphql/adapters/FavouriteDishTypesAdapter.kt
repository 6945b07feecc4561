/*
 * Converts the recipe-preferences part of the member-preferences query, which holds only the list
 * of favourite dish types. Each element goes through SelectableOptionAdapter as a non-buffered
 * object inside a list. Reading stops at the first selectName result outside the name list, after
 * which the list must have been set.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMemberPreferencesQuery.RecipePreferences
import app.graphql3.FetchMemberPreferencesQuery.FavouriteDishType as SelectableOption

object FavouriteDishTypesAdapter : Adapter<RecipePreferences> {
    val RESPONSE_NAMES = listOf("favouriteDishTypes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipePreferences {
        var favouriteDishTypes: List<SelectableOption>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> favouriteDishTypes = SelectableOptionAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without favouriteDishTypes throws here, while an empty array is accepted and
        // gives an empty list.
        return RecipePreferences(favouriteDishTypes = favouriteDishTypes!!)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipePreferences) {
        writer.name("favouriteDishTypes")
        SelectableOptionAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.favouriteDishTypes)

    }
}
