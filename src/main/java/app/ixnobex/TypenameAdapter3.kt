package app.ixnobex

import app.ixnobex.ContentMobilePageEntry.Image2
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import json.JsonReader2
import json.JsonWriter

object TypenameAdapter3 : Adapter3<Image2> {
    val TYPENAME_FIELDS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader2, customScalarAdapters: CustomScalarAdapters
    ): Image2 {
        // Only __typename is picked out on this first pass; the loop ends on the first index
        // outside 0.
        var typename: String? = null

        while (true) {
            when (reader.selectName(TYPENAME_FIELDS)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the image set fragment
        reader.rewind()

        val imageSet = ContentMobileImageSetBasicAdapter.fromJson(reader, customScalarAdapters)

        return Image2(
            typename = typename!!,
            imageSet = imageSet
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Image2
    ) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)


        // Writes the image set fields into the same object after __typename, mirroring the two
        // reads in fromJson.
        ContentMobileImageSetBasicAdapter.toJson(writer, customScalarAdapters, value.imageSet)
    }
}
