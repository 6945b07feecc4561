package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchRenbenorMethodsQuery

/**
 * Converts the query data, whose contentDeliveryGrid field may be null.
 */
object ContentDeliveryGridAdapter : Adapter3<FetchRenbenorMethodsQuery.FetchRenbenorMethodsData> {
    val fieldNames = listOf("contentDeliveryGrid")

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRenbenorMethodsQuery.FetchRenbenorMethodsData) {
        writer.name("contentDeliveryGrid")
        // Adapters.nullable wraps a non-null object adapter, so a null field is handled by that
        // wrapper.
        Adapters.nullable(Adapters.objectAdapter(wrapped = ConfigurationAdapter, isNullable = false)).write(writer, customScalarAdapters, value.contentDeliveryGrid)
    }

    override fun read(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): FetchRenbenorMethodsQuery.FetchRenbenorMethodsData {
        var contentDeliveryGrid: FetchRenbenorMethodsQuery.ContentDeliveryGrid? = null

        // If the key is absent or its value is null, contentDeliveryGrid stays null without
        // raising an error.
        while (reader.selectName(fieldNames) == 0) {
            contentDeliveryGrid = Adapters.nullable(Adapters.objectAdapter(wrapped = ConfigurationAdapter, isNullable = false)).read(reader, customScalarAdapters)
        }


        return FetchRenbenorMethodsQuery.FetchRenbenorMethodsData(
            contentDeliveryGrid = contentDeliveryGrid
        )
    }
}
