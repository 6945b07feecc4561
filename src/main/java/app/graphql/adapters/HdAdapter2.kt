/*
 * Converts the Streams object of the bubbles list query between JSON and Kotlin; its only field is
 * the optional "hd" string. Both directions assume the caller owns the surrounding object braces.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery.Streams
import com.apollographql.apollo3.api.StringAdapter

object HdAdapter2 : Adapter<Streams> {
    private val RESPONSE_NAMES = listOf("hd")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Streams {
        var hd: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any name other than "hd" stops the loop. An absent or null "hd" leaves the value
                // null instead of failing.
                0 -> hd = NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
        // The name is always written, so a null hd is serialized as "hd": null rather than left
        // out.
        writer.name("hd")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hd)
    }
}
