package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.BubblesListQuery.HeroImage

object ImageAdapter6 : Adapter<HeroImage> {
    /**
     * Position in this list is the index selectName returns, so reordering the names remaps the
     * when branches below.
     */
    val fieldNames = listOf("url", "width", "height")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroImage {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        // Reads fields until selectName reports no more known names. A repeated key overwrites the
        // earlier value.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> width = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> height = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // url is required: a response without it throws on the non-null assertion. width and
        // height may stay null.
        return HeroImage(
            url = url!!,
            width = width,
            height = height
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HeroImage) {
        writer.name("url")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
}
