package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.FetchDeliveryAddressQuery.ContentDeliveryGrid
import app.graphql3.FetchDeliveryAddressQuery.FetchDeliveryAddressData

/**
 * Root data adapter for the delivery address query; its only field may be null.
 */
object ContentDeliveryGridAdapter3 : Adapter<FetchDeliveryAddressData> {
    val fieldNames = listOf("contentDeliveryGrid")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchDeliveryAddressData {
        var contentDeliveryGrid: ContentDeliveryGrid? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // Wrapped in nullable so a JSON null becomes a null contentDeliveryGrid instead of
                // failing inside CommunicationsAdapter2.
                0 -> contentDeliveryGrid = Adapters.nullable(Adapters.obj(CommunicationsAdapter2, false)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No assertion here: an absent field leaves contentDeliveryGrid null just like an explicit
        // null.
        return FetchDeliveryAddressData(
            contentDeliveryGrid = contentDeliveryGrid
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchDeliveryAddressData) {
        writer.name("contentDeliveryGrid")
        Adapters.nullable(Adapters.obj(CommunicationsAdapter2, false)).toJson(writer, customScalarAdapters, value.contentDeliveryGrid)
    }
}
