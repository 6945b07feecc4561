/*
 * Converts a ZalbeBexRecipe.Origin to and from JSON with three optional fields. hostName and url
 * are plain strings, and type is a RecipeOriginType read through LocaleAdapter wrapped in
 * nullable. Fields may arrive in any order and absent ones stay null. toJson always writes all
 * three names in a fixed order.
 */
package app.ixnobex

import app.adapters.LocaleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeOriginType
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable

/**
 * Response Adapter
 */
object HostAdapter: Adapter<ZalbeBexRecipe.Origin> {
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

        while(true) {
            // Branch indexes are positions in RESPONSE_NAMES, so reordering that list requires
            // renumbering these branches; for example, index 1 is type.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hostName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = LocaleAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ZalbeBexRecipe.Origin(
            hostName = hostName,
            type = type,
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalbeBexRecipe.Origin
    ) {
        writer.name("hostName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hostName)
        writer.name("type")
        // nullable writes a JSON null when type is null, so the key is still emitted.
        LocaleAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

}
