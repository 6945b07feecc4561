package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchDeliveryAddressQuery

/**
 * Handles the communications object, whose delivery address may be absent.
 */
object DeliveryAddressAdapter : Adapter<FetchDeliveryAddressQuery.Communications> {
  val RESPONSE_NAMES = listOf(
    "deliveryAddress"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchDeliveryAddressQuery.Communications {
    var deliveryAddress: FetchDeliveryAddressQuery.DeliveryAddress? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The wrapper allows a JSON null for the whole address, while nonNull still rejects a null
        // inside TitleTextAdapter's result.
        0 -> deliveryAddress = Adapters.nullable(Adapters.nonNull(TitleTextAdapter, false))
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Unlike required fields, no assertion here; a missing or null address stays null.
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
    Adapters.nullable(Adapters.nonNull(TitleTextAdapter, false)).toJson(writer, customScalarAdapters,
        value.deliveryAddress)
  }
}
