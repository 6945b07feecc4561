/*
 * Maps a FetchMemberPreferencesQuery.FavouriteDishType, one selectable option with a selected flag
 * and a label, between JSON and Kotlin, and both fields are required. fromJson reads inside an
 * object its caller has already opened and builds the option once the names run out. toJson writes
 * selected and then label.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMemberPreferencesQuery

object SelectableOptionAdapter : Adapter<FetchMemberPreferencesQuery.FavouriteDishType> {

    val RESPONSE_KEYS = listOf("selected", "label")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FetchMemberPreferencesQuery.FavouriteDishType {
        var _selected: Boolean? = null
        var _label: String? = null

        // The loop accepts the two names in either order.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // selected is read as a Boolean through BooleanAdapter.
                0 -> _selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both !! calls throw when their key was absent, so an option is only built when selected
        // and label were each read.
        return FetchMemberPreferencesQuery.FavouriteDishType(
            selected = _selected!!,
            label = _label!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchMemberPreferencesQuery.FavouriteDishType
    ) {
        writer.name("selected")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)

        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
}
