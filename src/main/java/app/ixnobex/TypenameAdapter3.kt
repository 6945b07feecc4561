/*
 * Reads one image object in two passes. The first pass takes only __typename. The reader is then
 * rewound so that ContentMobileImageSetBasicAdapter reads the same object from its start. toJson
 * writes __typename followed by the fragment's own fields into the same object.
 */
package app.ixnobex

import app.ixnobex.ContentMobilePageEntryFragment.Image
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter3 : Adapter<Image> {
    val TYPENAME_FIELDS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): Image {
        var typename: String? = null

        while (true) {
            when (reader.selectName(TYPENAME_FIELDS)) {
                // Any key other than __typename ends this first pass, since only one name is
                // selected here.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the image set fragment
        reader.rewind()

        // rewind works only on a buffered reader, which is why ZalbeBexItemAdapter reads each
        // image through obj(true).
        val imageSet = ContentMobileImageSetBasicAdapter.fromJson(reader, customScalarAdapters)

        return Image(
            __typename = typename!!,
            contentMobileImageSetBasic = imageSet
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Image
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)


        // Writes no name of its own, so the fragment's fields go into the same object, next to
        // __typename.
        ContentMobileImageSetBasicAdapter.toJson(writer, customScalarAdapters, value.contentMobileImageSetBasic)
    }
}
