/*
 * Converts GetBriteTixQuery.Meta, whose single field targetedHeaders is an optional string kept as
 * it arrives.
 */
package app.graphql.adapters

import app.graphql3.GetBriteTixQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TargetedHeadersAdapter2 : Adapter<GetBriteTixQuery.Meta> {
    val RESPONSE_NAMES = listOf("targetedHeaders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBriteTixQuery.Meta {
        var targetedHeaders: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null, and a response without the name also
                // leaves targetedHeaders null, so neither case fails.
                0 -> targetedHeaders = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so Meta builds even from an empty object: {} gives targetedHeaders
        // = null.
        return GetBriteTixQuery.Meta(
            targetedHeaders = targetedHeaders
        )
    }

    /**
     * The name is always written, so a null value appears as an explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBriteTixQuery.Meta) {
        writer.name("targetedHeaders")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetedHeaders)
    }
}
