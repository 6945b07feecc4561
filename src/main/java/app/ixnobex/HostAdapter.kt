package app.ixnobex

import app.adapters.LocaleAdapter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.model4.RecipeOriginType

/**
 * Response Adapter
 */
object HostAdapter: Adapter<ZalbeBexRecipe.Origin> {
    /**
     * Positions in this list are the selectName results handled below, so order must match the
     * when cases.
     */
    private val RESPONSE_NAMES = listOf(
        "hostName",
        "type",
        "url"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZalbeBexRecipe.Origin {
        var hostName: String? = null
        var type: RecipeOriginType? = null
        var url: String? = null

        // Every field is nullable; unknown or absent keys simply leave nulls, and the loop ends on
        // the first unmatched key.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hostName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The type field is a RecipeOriginType but it is decoded through LocaleAdapter
                // wrapped in nullable.
                1 -> type = Adapters.nullable(LocaleAdapter).fromJson(reader, customScalarAdapters)
                2 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ZalbeBexRecipe.Origin(
            hostName = hostName,
            type = type,
            url = url
        )
    }

    /**
     * Mirrors fromJson field for field, so output uses the same three names and nulls for missing
     * values.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalbeBexRecipe.Origin
    ) {
        writer.name("hostName")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.hostName)
        writer.name("type")
        // Encodes type with the same LocaleAdapter used for reading, keeping the read and write
        // forms symmetric.
        Adapters.nullable(LocaleAdapter).toJson(writer, customScalarAdapters, value.type)
        writer.name("url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

}
