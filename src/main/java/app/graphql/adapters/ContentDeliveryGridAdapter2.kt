package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters.nullable
import app.graphql.runtime.Adapters.obj
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.FetchOrderSlotsCommunicationQuery

/**
 * Top-level data for the order-slots communication query. contentDeliveryGrid may be null, so an
 * absent grid gives data with a null field, not a failure.
 */
object ContentDeliveryGridAdapter2 : Adapter3<FetchOrderSlotsCommunicationQuery.FetchOrderSlotsData> {
    val RESPONSE_NAMES = listOf("contentDeliveryGrid")
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchOrderSlotsCommunicationQuery.FetchOrderSlotsData {
        var contentDeliveryGrid: FetchOrderSlotsCommunicationQuery.ContentDeliveryGrid? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable lets a JSON null pass through without calling CommunicationsAdapter.
                0 -> contentDeliveryGrid = nullable(obj(CommunicationsAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return FetchOrderSlotsCommunicationQuery.FetchOrderSlotsData(
                contentDeliveryGrid = contentDeliveryGrid
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOrderSlotsCommunicationQuery.FetchOrderSlotsData) {
        writer.name("contentDeliveryGrid")
        nullable(obj(CommunicationsAdapter, false)).toJson(writer, customScalarAdapters, value.contentDeliveryGrid)
    }
}
