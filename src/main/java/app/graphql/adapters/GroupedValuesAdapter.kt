package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.ThemePagesQuery

/**
 * A filter group with its values. Both are required.
 */
object GroupedValuesAdapter : Adapter3<ThemePagesQuery.Filter2> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ThemePagesQuery.Filter2 {
        var group: String? = null
        var values: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> group = Adapters.anyAdapter.fromJson(reader, customScalarAdapters)
                // values must be a JSON array. An empty array gives an empty list, not null.
                1 -> values = Adapters.list(Adapters.anyAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing group or values throws on `!!`.
        return ThemePagesQuery.Filter2(group!!, values!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThemePagesQuery.Filter2) {
        writer.name("group")
        Adapters.anyAdapter.toJson(writer, customScalarAdapters, value.group)
        writer.name("values")
        Adapters.list(Adapters.anyAdapter).toJson(writer, customScalarAdapters, value.values)
    }

    /**
     * Index 0 is group and index 1 is values.
     */
    val RESPONSE_NAMES: List<String> = listOf("group", "values")
}
