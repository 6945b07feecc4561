/*
 * Converts a JSON object holding one required communications field to and from
 * ContentDeliveryGrid, passing the nested object to DeliveryAddressAdapter in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import app.graphql3.FetchDeliveryAddressQuery.Communications
import app.graphql3.FetchDeliveryAddressQuery.ContentDeliveryGrid

object CommunicationsAdapter2 : com.apollographql.apollo3.api.Adapter<ContentDeliveryGrid> {
  val RESPONSE_NAMES = listOf("communications")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      ContentDeliveryGrid {
    var communications: Communications? = null

    // Fields are read until selectName returns an index outside the listed names. A repeated
    // communications key overwrites the value read earlier.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> communications = DeliveryAddressAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws a NullPointerException when no communications field was read, so the field is
    // required.
    return ContentDeliveryGrid(
      communications = communications!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ContentDeliveryGrid,
  ) {
    writer.name("communications")
    DeliveryAddressAdapter.obj(false).toJson(writer, customScalarAdapters, value.communications)
  }
}
