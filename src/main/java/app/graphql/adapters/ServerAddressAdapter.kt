/*
 * Converts the origin of a recommended recipe between JSON and Origin, with three optional fields:
 * hostName, type and url. The two strings pass through NullableStringAdapter, and type, a
 * RecipeOriginType, passes through LocaleAdapter with nullable(). A JSON null or an absent key
 * leaves a field null. toJson writes all three keys in RESPONSE_NAMES order, with JSON null for
 * missing values.
 */
package app.graphql.adapters

import app.adapters.LocaleAdapter
import app.graphql3.RecipeLaneRecommendationQuery.Origin
import app.model4.RecipeOriginType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ServerAddressAdapter : Adapter<Origin> {
    /**
     * Indices 0, 1 and 2 select hostName, type and url in fromJson.
     */
    val RESPONSE_NAMES = listOf("hostName", "type", "url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Origin {
        var hostName: String? = null
        var type: RecipeOriginType? = null
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter already accepts null, so no extra nullable() wrapper is
                // needed here, unlike the type branch.
                0 -> hostName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = LocaleAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // None of the keys is required, so an empty JSON object produces an Origin whose
        // fields are all null.
        return Origin(
            hostName = hostName,
            type = type,
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Origin,
    ) {
        // The local vals refer to the same NullableStringAdapter that fromJson uses and do not
        // change what is written.
        val hostNameAdapter = NullableStringAdapter
        writer.name("hostName")
        hostNameAdapter.toJson(writer, customScalarAdapters, value.hostName)
        writer.name("type")
        // This must use the same adapter chain as the read in fromJson, so that a written Origin
        // reads back with the same type.
        LocaleAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
        val urlAdapter = NullableStringAdapter
        writer.name("url")
        urlAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
