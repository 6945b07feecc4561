package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.BubblesListQuery.Streams

/**
 * Reads and writes the single "hd" field of a streams object; the field is nullable, so an absent
 * or null value yields hd = null.
 */
object HdAdapter2 : Adapter3<Streams> {
    private val RESPONSE_NAMES = listOf("hd")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): Streams {
        var hd: String? = null
        loop@ while (true) {
            // The loop ends on the first name outside RESPONSE_NAMES, so reading stops there
            // rather than skipping unknown keys.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hd = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Streams(
            hd = hd,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Streams,
    ) {
        writer.name("hd")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.hd)
    }
}
