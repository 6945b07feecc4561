package app.ixnobex

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter

// RESPONSE ADAPTER
object ContentImageVariantsAdapter: Adapter<ContentImageVariants> {

    private val RESPONSE_NAMES = listOf("variants")

    fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentImageVariants {
        var variants: List<ContentImageVariants.Variant>? = null
        // Stops at the first key other than variants.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Passing true to obj buffers each element so ZalbeBexImageAdapter can rewind
                    // within it.
                    variants = Adapters.list(
                        Adapters.obj(ZalbeBexImageAdapter, true)
                    ).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // A missing or null variants key throws NullPointerException here.
        return ContentImageVariants(
            variants = variants!!
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentImageVariants
    ) {
        // Uses the same buffered element adapter as read, so written elements keep one shape.
        writer.name("variants")
        Adapters.list(
            Adapters.obj(ZalbeBexImageAdapter, true)
        ).toJson(writer, customScalarAdapters, value.variants)
    }
}
