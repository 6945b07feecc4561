/*
 * Reads and writes the single variants array of a ContentImageVariants. Each element is delegated
 * to ZalbeBexImageAdapter through buffered object and list wrappers.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

// RESPONSE ADAPTER
object ContentImageVariantsAdapter: Adapter<ContentImageVariants> {

    private val RESPONSE_NAMES = listOf("variants")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentImageVariants {
        var variants: List<ContentImageVariants.Variant>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Passing true to obj buffers each element so ZalbeBexImageAdapter can rewind
                    // within it.
                    variants = ZalbeBexImageAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // variants is required: if the array never appeared, the !! throws NullPointerException
        // instead of returning an empty list.
        return ContentImageVariants(
            variants = variants!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentImageVariants
    ) {
        writer.name("variants")
        // Uses the same obj(true).list() chain as fromJson, so both directions treat the elements
        // alike.
        ZalbeBexImageAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.variants)
    }
}
