package app.graphql.adapters

import app.ixnobex.ContentMobileImageSetBasicAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.GetCmsHeaderQuery.PortraitImage

/**
 * Reads and writes a PortraitImage as "__typename" merged with the
 * ContentMobileImageSetBasicAdapter fields of the same object.
 */
object TypenameOptionalAdapter : Adapter3<PortraitImage> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): PortraitImage {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename =
                    Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // ContentMobileImageSetBasicAdapter reads from the object's start, so the reader is
        // rewound after the "__typename" loop.
        reader.rewind()
        val contentMobileImageSetBasic =
            ContentMobileImageSetBasicAdapter.fromJson(reader, customScalarAdapters)

        // Throws when "__typename" never appeared or was null.
        return PortraitImage(
            typename = typename!!,
            contentMobileImageSetBasic = contentMobileImageSetBasic,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PortraitImage,
    ) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // This expression has no effect on the writer.
        ContentMobileImageSetBasicAdapter.fieldNames
        ContentMobileImageSetBasicAdapter.toJson(writer, customScalarAdapters,
            value.contentMobileImageSetBasic)
    }
}
