/*
 * Reads and writes ZalbeBexShopHeader.StickerImageSet, which is a __typename plus
 * ContentImageVariants taken from one JSON object. fromJson first scans that object for __typename
 * alone, then rewinds and lets ContentImageVariantsAdapter parse it from the start. toJson writes
 * __typename and then that adapter's fields into the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object PageAdapter : Adapter<ZalbeBexShopHeader.StickerImageSet> {

    val typenameField: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexShopHeader.StickerImageSet {
        var __typename: String? = null
        var contentImageVariants: ContentImageVariants? = null
        loop@while (true) {
            // Every name other than __typename is skipped here, and the loop ends at -1 when the
            // object runs out of names.
            when (reader.selectName(typenameField)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object from the start.
        reader.rewind()
        contentImageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes its !! throw a NullPointerException, even though the variants
        // were already parsed.
        return ZalbeBexShopHeader.StickerImageSet(
            __typename = __typename!!,
            contentImageVariants = contentImageVariants!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexShopHeader.StickerImageSet) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
    }

}
