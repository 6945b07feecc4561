package app.ixnobex

import json.JsonReader2
import json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

object GroupValuesAdapter : Adapter3<ZalbeBexRecipe.Filter2> {
    /**
     * Positions in this list are the indices matched by the when branches.
     */
    val FIELD_NAMES = listOf("group", "values")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Filter2 {
        var group: String? = null
        var values: List<String>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> group = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> values = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both group and values are required; a response missing either throws here. An empty
        // values list is accepted.
        return ZalbeBexRecipe.Filter2(group!!, values!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Filter2) {
        writer.name("group")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.group)
        writer.name("values")
        // The list is written in the same order it was read.
        Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.values)
    }
}
