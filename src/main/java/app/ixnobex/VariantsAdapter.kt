package app.ixnobex

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import app.graphql.runtime.withMissingValue

object VariantsAdapter : Adapter<ZalbeBexSelroRa.Images> {

    override val fieldNames = listOf("variants")

    /**
     * Fields are read in whatever order selectName matches them; the loop ends at the first name
     * not in fieldNames.
     */
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexSelroRa.Images {
        var variants: List<ContentImageVariants>? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // Each element goes through ImageAdapter5 wrapped by withMissingValue with false,
                // so every entry in the list must be an object.
                0 -> variants = withMissingValue(ImageAdapter5,false).list().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return ZalbeBexSelroRa.Images(
            variants = variants!!
        )
    }

    /**
     * Only the name and value are written; the caller opens and closes the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexSelroRa.Images) {
        writer.name("variants")

        withMissingValue(ImageAdapter5,false).list().toJson(writer, customScalarAdapters, value.variants)
    }
}
