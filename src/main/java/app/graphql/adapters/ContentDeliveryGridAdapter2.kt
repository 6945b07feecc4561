/*
 * Converts the order-slots communication query's top-level data to and from JSON; its only field,
 * contentDeliveryGrid, goes through CommunicationsAdapter wrapped by obj(false).nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchOrderSlotsCommunicationQuery

object ContentDeliveryGridAdapter2 : Adapter<FetchOrderSlotsCommunicationQuery.Data> {
    val RESPONSE_NAMES = listOf("contentDeliveryGrid")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchOrderSlotsCommunicationQuery.Data {
        var contentDeliveryGrid: FetchOrderSlotsCommunicationQuery.ContentDeliveryGrid? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null here become a null field rather than being handed to
                // CommunicationsAdapter.
                0 -> contentDeliveryGrid = CommunicationsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No !! is applied, so a response without the contentDeliveryGrid key still builds Data,
        // with the field left null.
        return FetchOrderSlotsCommunicationQuery.Data(
                contentDeliveryGrid = contentDeliveryGrid
        )
    }

    /**
     * Only the name/value pair is emitted; the enclosing object must already be open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOrderSlotsCommunicationQuery.Data) {
        writer.name("contentDeliveryGrid")
        CommunicationsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentDeliveryGrid)
    }
}
