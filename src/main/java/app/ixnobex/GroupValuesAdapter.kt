/*
 * Maps a filter object, holding a required group string and a required array of strings, to
 * ZalbeBexRecipe.Filter and back.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object GroupValuesAdapter : Adapter<ZalbeBexRecipe.Filter> {
    val FIELD_NAMES = listOf("group", "values")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Filter {
        var group: String? = null
        var values: List<String>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> group = StringAdapter.fromJson(reader, customScalarAdapters) as String
                // values has no nullable() wrapper, unlike the optional fields in other adapters,
                // so the array is required. An empty array gives an empty list.
                1 -> values = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Filter is built by position, group first and values second. If either key is missing,
        // the !! on it throws.
        return ZalbeBexRecipe.Filter(group!!, values!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Filter) {
        writer.name("group")
        StringAdapter.toJson(writer, customScalarAdapters, value.group)
        writer.name("values")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.values)
    }
}
