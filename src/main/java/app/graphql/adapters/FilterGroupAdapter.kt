/*
 * Maps a SearchRecipeQuery.FiltersGroup to and from JSON: a required name, a required label and a
 * required list of filter objects, each filter read or written through
 * FilterOptionAdapter.INSTANCE. fromJson collects the fields while already positioned inside the
 * object and then builds the group. toJson emits the three fields in a fixed order into an object
 * that the caller opens and closes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchRecipeQuery

object FilterGroupAdapter : Adapter<SearchRecipeQuery.FiltersGroup> {

    val RESPONSE_KEYS = listOf("name", "label", "filters")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SearchRecipeQuery.FiltersGroup {
        var _name: String? = null
        var _label: String? = null
        var _filters: List<SearchRecipeQuery.Filter>? = null

        // selectName matches names against RESPONSE_KEYS by position, so reordering that list
        // changes which branch handles each field.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
                // The list is not wrapped in IntAdapter, unlike ItemsAdapter2, and filters is required
                // below.
                2 -> _filters = FilterOptionAdapter.INSTANCE.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If any of the three keys never appeared, its variable is still null, and the !! here
        // throws a NullPointerException instead of returning a partial group.
        return SearchRecipeQuery.FiltersGroup(
            name = _name!!,
            label = _label!!,
            filters = _filters!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchRecipeQuery.FiltersGroup
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)

        writer.name("filters")
        FilterOptionAdapter.INSTANCE.obj(false).list().toJson(writer, customScalarAdapters, value.filters)
    }
}
