/*
 * Reads and writes the data of the gift link creation mutation, whose single field
 * gartaTecGiftLinkCreate is parsed by PurchaseStatusAdapter under obj(false). fromJson loops until
 * no listed name remains and then requires the field, while toJson writes it back under the same
 * name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import app.graphql3.CreateGartaTecGiftLinkMutation.GartaTecGiftLinkCreate as CreateGartaTecGiftLinkCreate
import app.graphql3.CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkData as Data

object GartaTecAdapter : com.apollographql.apollo3.api.Adapter<Data> {
  val RESPONSE_FIELDS = listOf("gartaTecGiftLinkCreate")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Data {
    var gartaTecGiftLinkCreate: CreateGartaTecGiftLinkCreate? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // There is no nullable() wrapper here, unlike MemberAdapter2, so the payload is not nullable.
        0 -> gartaTecGiftLinkCreate = PurchaseStatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without gartaTecGiftLinkCreate leaves the local null, so !! throws
    // NullPointerException instead of returning Data.
    return Data(
        gartaTecGiftLinkCreate = gartaTecGiftLinkCreate!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: Data
  ) {
    writer.name("gartaTecGiftLinkCreate")
    PurchaseStatusAdapter.obj(false).toJson(writer, customScalarAdapters, value.gartaTecGiftLinkCreate)
  }
}
