/*
 * Maps a JSON object with width and src onto ZalbeBexSelnoRix.Asset and back. fromJson reads the
 * keys in whichever order they come; width may be null and src is required. toJson writes both
 * keys every time, with width written as JSON null when it is absent.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageAdapter6 : Adapter<ZalbeBexSelnoRix.Asset> {

    val IMAGE_FIELDS = listOf("width", "src")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexSelnoRix.Asset {
        var width: String? = null
        var src: String? = null

        loop@ while (true) {
            when (reader.selectName(IMAGE_FIELDS)) {
                // NullableStringAdapter accepts JSON null, so width can stay null without causing
                // a failure.
                0 -> width = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> src = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ZalbeBexSelnoRix.Asset(
            width = width,
            src = src!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexSelnoRix.Asset) {
        writer.name("width")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.width)

        writer.name("src")
        StringAdapter.toJson(writer, customScalarAdapters, value.src)
    }
}
