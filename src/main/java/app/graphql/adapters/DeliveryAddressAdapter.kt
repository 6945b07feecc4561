/*
 * Maps FetchDeliveryAddressQuery's communications object, whose only field is an optional nested
 * delivery address. The nested object is handed to TitleTextAdapter. Reading and writing go
 * through the same wrapped adapter, so the two directions stay symmetric.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchDeliveryAddressQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeliveryAddressAdapter : Adapter<FetchDeliveryAddressQuery.Communications> {
  val RESPONSE_NAMES = listOf(
    "deliveryAddress"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchDeliveryAddressQuery.Communications {
    var deliveryAddress: FetchDeliveryAddressQuery.DeliveryAddress? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(false) wraps TitleTextAdapter so the nested JSON object is opened and closed around
        // its fields, and nullable() lets a JSON null come through as null instead of reaching
        // that adapter.
        0 -> deliveryAddress = TitleTextAdapter.obj(false).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // There is no !! here, so an absent or null "deliveryAddress" simply gives a result holding
    // null.
    return FetchDeliveryAddressQuery.Communications(
      deliveryAddress = deliveryAddress
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FetchDeliveryAddressQuery.Communications
  ) {
    writer.name("deliveryAddress")
    // Writes JSON null when deliveryAddress is null, otherwise the nested object's fields inside
    // braces.
    TitleTextAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.deliveryAddress)
  }
}
