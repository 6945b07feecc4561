/*
 * Maps FetchOrderElveLorQuery.Order to and from JSON through its one "delivery" field. The nested
 * object is handed to ElveLorAdapter, wrapped in obj(false) and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.FetchOrderElveLorQuery

object DeliveryAdapter : com.apollographql.apollo3.api.Adapter<FetchOrderElveLorQuery.Order> {
  val RESPONSE_NAMES = listOf("delivery")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): FetchOrderElveLorQuery.Order {
    var delivery: FetchOrderElveLorQuery.Delivery? = null

    // Any result from selectName other than 0 ends the read. A missing or null "delivery" gives an
    // Order whose delivery is null, with no error.
    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> delivery = ElveLorAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FetchOrderElveLorQuery.Order(
      delivery = delivery
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: FetchOrderElveLorQuery.Order) {
    writer.name("delivery")
    ElveLorAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.delivery)
  }
}
