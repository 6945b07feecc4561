/*
 * Converts one search filter option of SearchRecipeQuery between JSON and
 * SearchRecipeQuery.Filter. A filter has an optional label, a name, a group, an Int count and a
 * selected flag. fromJson gathers the fields by their RESPONSE_NAMES index from an object the
 * caller has opened and then builds the Filter. toJson writes all five keys back in the same
 * order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchRecipeQuery

internal class FilterOptionAdapter : Adapter<SearchRecipeQuery.Filter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRecipeQuery.Filter {
        var label: String? = null
        var name: String? = null
        var count: Int? = null
        var group: String? = null
        var selected: Boolean? = null

        // Keys can arrive in any order because each one is matched by name. For example, if
        // selected comes before label, index 4 is handled first and then 0, and the loop ends once
        // selectName returns anything else.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> group = StringAdapter.fromJson(reader, customScalarAdapters)
                // selected is read as a Boolean through BooleanAdapter and count as an Int through
                // IntAdapter.
                4 -> selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // label alone may be null and is read with NullableStringAdapter; the other four fields must be
        // present or their !! throws.
        return SearchRecipeQuery.Filter(
            label = label,
            name = name!!,
            count = count!!,
            group = group!!,
            selected = selected!!
        )
    }

    /**
     * label is always written, as a JSON null when absent, because NullableStringAdapter handles
     * it. Anything reading this output therefore sees the label key even for filters without a
     * label.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipeQuery.Filter) {
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("count")
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name("group")
        StringAdapter.toJson(writer, customScalarAdapters, value.group)
        writer.name("selected")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
    }

    companion object {
        val INSTANCE = FilterOptionAdapter()

        val RESPONSE_NAMES = listOf("label", "name", "count", "group", "selected")
    }
}
