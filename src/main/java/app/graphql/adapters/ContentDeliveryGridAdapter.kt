/*
 * Converts the delivery-methods query data to and from JSON by handing its one nullable
 * contentDeliveryGrid object to ConfigurationAdapter. Both methods work inside an object the
 * caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchRenbenorMethodsQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentDeliveryGridAdapter : Adapter<FetchRenbenorMethodsQuery.Data> {
    val fieldNames = listOf("contentDeliveryGrid")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRenbenorMethodsQuery.Data) {
        writer.name("contentDeliveryGrid")
        // nullable() writes JSON null for a null grid; otherwise obj(false) wraps
        // ConfigurationAdapter's fields in an object.
        ConfigurationAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentDeliveryGrid)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FetchRenbenorMethodsQuery.Data {
        var contentDeliveryGrid: FetchRenbenorMethodsQuery.ContentDeliveryGrid? = null

        // If contentDeliveryGrid appears more than once, the later value overwrites the earlier
        // one. If it is missing, the variable stays null, which Data accepts.
        while (reader.selectName(fieldNames) == 0) {
            contentDeliveryGrid = ConfigurationAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        }


        return FetchRenbenorMethodsQuery.Data(
            contentDeliveryGrid = contentDeliveryGrid
        )
    }
}
