package app.ixnobex

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter

/**
 * Response Adapter
 */
object ImageSizeAdapter: Adapter<ZalbeBexRecipe.Logo2> {
    /**
     * List position decides the when index: 0 is height, 1 is url, 2 is width.
     */
    private val RESPONSE_NAMES = listOf(
        "height",
        "url",
        "width"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZalbeBexRecipe.Logo2 {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null

        // Loops until a key not in the list, or the object end, is reached.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> height = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> width = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Url is mandatory and the `!!` throws when it is absent; height and width may stay null.
        return ZalbeBexRecipe.Logo2(
            height = height,
            url = url!!,
            width = width
        )
    }

    /**
     * The writer emits names only inside an object the caller has opened, and nulls are written
     * for missing sizes.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalbeBexRecipe.Logo2
    ) {
        writer.name("height")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    }

}
