/*
 * Reads and writes ZalbeBexBrandHeader.ImageSet in two passes. First it takes __typename, then it
 * rewinds and lets ContentImageVariantsAdapter read the same object into contentImageVariants.
 * Writing mirrors this, putting the variants' fields into the same object right after __typename.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object UnionItemAdapter : Adapter<ZalbeBexBrandHeader.ImageSet> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexBrandHeader.ImageSet {
        var typename: String? = null

        while (true) {
            when (reader.selectName(names)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Without this rewind, ContentImageVariantsAdapter would start where the loop stopped,
        // after the fields already consumed.
        reader.rewind()

        val contentImageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws when the object carries no __typename.
        return ZalbeBexBrandHeader.ImageSet(
            __typename = typename!!,
            contentImageVariants = contentImageVariants,
        )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexBrandHeader.ImageSet) {
        with(writer) {

            name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
        }
    }

    val names = listOf(
        "__typename"
    )
}
