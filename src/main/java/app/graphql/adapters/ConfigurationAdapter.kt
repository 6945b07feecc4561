package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchRenbenorMethodsQuery

/**
 * Holds the "configuration" object, which RenbenorMethodsAdapter decodes.
 */
object ConfigurationAdapter : Adapter<FetchRenbenorMethodsQuery.ContentDeliveryGrid> {
    private val RESPONSE_NAMES: List<String> = listOf("configuration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchRenbenorMethodsQuery.ContentDeliveryGrid {
        var configuration: FetchRenbenorMethodsQuery.Configuration2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Not wrapped in nullable, so the configuration object must be present and not
                // null.
                0 -> configuration = Adapters.obj(RenbenorMethodsAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // Throws NullPointerException if "configuration" was never read.
        return FetchRenbenorMethodsQuery.ContentDeliveryGrid(
            configuration = configuration!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRenbenorMethodsQuery.ContentDeliveryGrid) {
        writer.name("configuration")
        Adapters.obj(RenbenorMethodsAdapter).toJson(writer, customScalarAdapters, value.configuration)
    }
}
