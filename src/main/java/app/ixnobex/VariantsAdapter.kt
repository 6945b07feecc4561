package app.ixnobex

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.list
import app.graphql.runtime.withMissingValue

object VariantsAdapter : Adapter3<ZalbeBexSelroRa.Images> {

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
                0 -> variants = list(

                    withMissingValue(ImageAdapter5,false),
                ).fromJson(reader, customScalarAdapters)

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

        list(

            withMissingValue(ImageAdapter5,false),
        ).toJson(writer, customScalarAdapters, value.variants)
    }
}
