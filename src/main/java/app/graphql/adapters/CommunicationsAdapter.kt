package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchOrderSlotsCommunicationQuery.Communications
import app.graphql3.FetchOrderSlotsCommunicationQuery.ContentDeliveryGrid

/**
 * Wraps a single required communications object, delegating its fields to DeliveryOptionsAdapter.
 */
object CommunicationsAdapter: Adapter<ContentDeliveryGrid> {
  val RESPONSE_NAMES: List<String> = listOf(
    "communications",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentDeliveryGrid {
    var communications: Communications? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Not wrapped in nullable, so a JSON null here fails instead of producing a null value.
        0 -> communications = Adapters.objectAdapter(DeliveryOptionsAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent communications field throws at the !!.
    return ContentDeliveryGrid(
      communications = communications!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentDeliveryGrid) {
    writer.name("communications")
    Adapters.objectAdapter(DeliveryOptionsAdapter, false).toJson(writer, customScalarAdapters, value.communications)
  }
}
