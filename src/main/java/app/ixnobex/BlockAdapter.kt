/*
 * Turns a JSON object with "type" and "data" into a ZalbeBexArticle and back. read maps the type
 * string onto a ContentZalbeBexComponentType constant and passes "data" to DocumentBlocksAdapter,
 * wrapped as an optional nested object. write emits the same two fields in the same order. Neither
 * method opens or closes the surrounding object, so the caller must already be inside it.
 */
package app.ixnobex

import app.model4.ContentZalbeBexComponentType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BlockAdapter {
    /**
     * selectName returns the position in this list: 0 for "type", 1 for "data".
     */
    val responseNames = listOf("type", "data")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexArticle {
        var type: ContentZalbeBexComponentType? = null
        var data: ZalbeBexArticle.Data? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> {
                    // The !! throws when "type" holds a JSON null rather than a string.
                    val rawValue = reader.nextString()!!
                    // Raw values without a matching constant map to UNKNOWN__
                    type = ContentZalbeBexComponentType.values().firstOrNull { it.rawValue == rawValue }
                            ?: ContentZalbeBexComponentType.UNKNOWN__
                }
                1 -> data = DocumentBlocksAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // type!! throws if no "type" field was read, while a missing or null "data" simply stays
        // null.
        return ZalbeBexArticle(
                type = type!!,
                data = data
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexArticle) {
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("data")
        DocumentBlocksAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
