package app.ixnobex

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter

/**
 * Reads a sticker image set: its __typename, then the image-variants fragment from the same JSON
 * object.
 */
object PageAdapter : Adapter<StickerImageSet> {

    val typenameField: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StickerImageSet {
        var __typename: String? = null
        var contentImageVariants: ContentImageVariants? = null
        // Only __typename is selected; any other key ends the loop before the rewind.
        loop@while (true) {
            when (reader.selectName(typenameField)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object from the start.
        reader.rewind()
        contentImageVariants = ContentImageVariantsAdapter.read(reader, customScalarAdapters)

        // Throws when __typename is absent or the fragment read returns null.
        return StickerImageSet(
            typename = __typename!!,
            contentImageVariants = contentImageVariants!!
        )
    }

    /**
     * The variant fields are written flat into the same object, right after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StickerImageSet) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        ContentImageVariantsAdapter.fieldNames
        ContentImageVariantsAdapter.write(writer, customScalarAdapters, value.contentImageVariants)
    }

}
