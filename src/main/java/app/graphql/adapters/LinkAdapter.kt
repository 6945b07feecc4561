/*
 * Converts the origin of a recipe suggestion, made of a host name, an origin type and a url,
 * between JSON and the Origin class. All three fields are optional: host name and url use the
 * nullable string adapter, and the type is decoded by LocaleAdapter made nullable. Origin can
 * therefore be built from any subset of the fields, including none.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery.Origin
import app.model4.RecipeOriginType
import app.adapters.LocaleAdapter

object OriginAdapter : Adapter<Origin> {
    val RESPONSE_NAMES = listOf("hostName", "type", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Origin {
        var hostName: String? = null
        var type: RecipeOriginType? = null
        var url: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hostName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The nullable() wrapper passes a JSON null through as null without asking
                // LocaleAdapter to decode anything.
                1 -> type = LocaleAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Nothing is forced with !! here, so an empty object yields an Origin whose fields are all
        // null.
        return Origin(hostName = hostName, type = type, url = url)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Origin) {
        writer.name("hostName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hostName)
        writer.name("type")
        LocaleAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
