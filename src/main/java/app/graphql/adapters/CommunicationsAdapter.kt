/*
 * Unwraps the ContentDeliveryGrid of FetchOrderSlotsCommunicationQuery, whose single required
 * field communications is parsed and written by DeliveryOptionsAdapter through an unbuffered obj
 * wrapper.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchOrderSlotsCommunicationQuery.Communications
import app.graphql3.FetchOrderSlotsCommunicationQuery.ContentDeliveryGrid
import com.apollographql.apollo3.api.obj

object CommunicationsAdapter: Adapter<ContentDeliveryGrid> {
  val RESPONSE_NAMES: List<String> = listOf(
    "communications",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentDeliveryGrid {
    var communications: Communications? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Without a nullable wrapper, this branch expects an object value for communications.
        0 -> communications = DeliveryOptionsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent communications key leaves the variable null, and the !! then throws, so no grid is
    // built without it.
    return ContentDeliveryGrid(
      communications = communications!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentDeliveryGrid) {
    writer.name("communications")
    DeliveryOptionsAdapter.obj(false).toJson(writer, customScalarAdapters, value.communications)
  }
}
