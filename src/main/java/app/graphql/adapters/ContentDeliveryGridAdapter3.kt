/*
 * Reads and writes the top-level data of the delivery address query, whose single field holds an
 * optional delivery grid object parsed by CommunicationsAdapter2. Unlike the buffered wrappers,
 * this one streams the nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchDeliveryAddressQuery.ContentDeliveryGrid
import app.graphql3.FetchDeliveryAddressQuery.Data as FetchDeliveryAddressData
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentDeliveryGridAdapter3 : Adapter<FetchDeliveryAddressData> {
    val fieldNames = listOf("contentDeliveryGrid")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchDeliveryAddressData {
        var contentDeliveryGrid: ContentDeliveryGrid? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // obj(false) opens and closes the nested object around CommunicationsAdapter2
                // without buffering, so that adapter cannot rewind. nullable() turns a JSON null
                // into a null field.
                0 -> contentDeliveryGrid = CommunicationsAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // When the key is absent, contentDeliveryGrid stays null and the result is still built.
        return FetchDeliveryAddressData(
            contentDeliveryGrid = contentDeliveryGrid
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchDeliveryAddressData) {
        writer.name("contentDeliveryGrid")
        CommunicationsAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentDeliveryGrid)
    }
}
