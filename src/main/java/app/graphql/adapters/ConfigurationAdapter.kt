/*
 * Maps the one-field ContentDeliveryGrid object of FetchRenbenorMethodsQuery to and from JSON,
 * handing the nested "configuration" object to RenbenorMethodsAdapter in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchRenbenorMethodsQuery
import com.apollographql.apollo3.api.obj

/**
 * Holds the "configuration" object, which RenbenorMethodsAdapter decodes.
 */
object ConfigurationAdapter : Adapter<FetchRenbenorMethodsQuery.ContentDeliveryGrid> {
    private val RESPONSE_NAMES: List<String> = listOf("configuration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchRenbenorMethodsQuery.ContentDeliveryGrid {
        var configuration: FetchRenbenorMethodsQuery.Configuration? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps RenbenorMethodsAdapter so the wrapper consumes the braces of the
                // nested "configuration" object and the inner adapter only deals with its fields.
                0 -> configuration = RenbenorMethodsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // configuration!! throws when the key was absent, so a grid without a configuration cannot
        // be built.
        return FetchRenbenorMethodsQuery.ContentDeliveryGrid(
            configuration = configuration!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRenbenorMethodsQuery.ContentDeliveryGrid) {
        writer.name("configuration")
        // The same obj() wrapper is used on write, so the braces of the nested object are emitted
        // here and its fields by RenbenorMethodsAdapter.
        RenbenorMethodsAdapter.obj().toJson(writer, customScalarAdapters, value.configuration)
    }
}
