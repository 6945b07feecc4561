/*
 * Converts one ThemePagesQuery filter, a group name with its list of string values, to and from
 * JSON. Both fields are required: fromJson collects them in any order, and toJson writes group and
 * then values.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ThemePagesQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object GroupedValuesAdapter : Adapter<ThemePagesQuery.Filter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThemePagesQuery.Filter {
        var group: String? = null
        var values: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> group = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array whose items must all be non-null strings. An empty
                // array gives an empty list, which the constructor below still accepts.
                1 -> values = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object missing either group or values throws NullPointerException here, even when the
        // other field is present.
        return ThemePagesQuery.Filter(group!!, values!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThemePagesQuery.Filter) {
        writer.name("group")
        StringAdapter.toJson(writer, customScalarAdapters, value.group)
        writer.name("values")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.values)
    }

    val RESPONSE_NAMES: List<String> = listOf("group", "values")
}
