/*
 * Converts ZalbeBexSelroRa.Images, whose only field is a list of variants, to and from JSON by
 * passing each list element to ImageAdapter5.
 */
package app.ixnobex

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list

object VariantsAdapter : Adapter<ZalbeBexSelroRa.Images> {

    val fieldNames = listOf("variants")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexSelroRa.Images {
        var variants: List<ZalbeBexSelroRa.Variant>? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // list() reads a JSON array and obj(false) reads each element as an object, so an
                // empty array gives an empty list. If variants never appears, the !! below throws.
                0 -> variants = ImageAdapter5.obj(false).list().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return ZalbeBexSelroRa.Images(
            variants = variants!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexSelroRa.Images) {
        writer.name("variants")

        // The same obj(false).list() chain writes the array, so the output has the shape that
        // fromJson accepts.
        ImageAdapter5.obj(false).list().toJson(writer, customScalarAdapters, value.variants)
    }
}
