/*
 * Handles Address2's PortraitImage, which is made of a __typename and a ContentMobileImageSetBasic
 * fragment in the same JSON object. The typename is collected first. The reader is then rewound so
 * ContentMobileImageSetBasicAdapter sees the whole object from its first key.
 */
package app.graphql.adapters

import app.ixnobex.ContentMobileImageSetBasicAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.Address2.PortraitImage
import com.apollographql.apollo3.api.StringAdapter

object TypenameOptionalAdapter : Adapter<PortraitImage> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PortraitImage {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val contentMobileImageSetBasic =
            ContentMobileImageSetBasicAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required, and its !! throws NullPointerException if the key is absent. The
        // fragment is taken as whatever ContentMobileImageSetBasicAdapter returned.
        return PortraitImage(
            __typename = typename!!,
            contentMobileImageSetBasic = contentMobileImageSetBasic,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PortraitImage,
    ) {
        // The fragment's fields are written straight after __typename into the same object, with
        // no nested key of their own.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentMobileImageSetBasicAdapter.toJson(writer, customScalarAdapters,
            value.contentMobileImageSetBasic)
    }
}
