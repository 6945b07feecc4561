/*
 * Maps the top-level Data of the gift-transfer mutation to and from JSON, delegating its one
 * required field, gartaTecGiftTransfer, to ResultAdapter as a nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.TransferGartaTecGiftMutation.Data
import app.graphql3.TransferGartaTecGiftMutation.GartaTecGiftTransfer

public object GartaTecGiftTransferAdapter : Adapter<Data> {
  /**
   * The field's index here, 0, is the value the when branch in fromJson matches, so this list and
   * the branches must change together.
   */
  public val responseNames: List<String> = listOf(
    "gartaTecGiftTransfer",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var gartaTecGiftTransfer: GartaTecGiftTransfer? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> gartaTecGiftTransfer =
            ResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // gartaTecGiftTransfer is required; if it is absent the !! throws instead of building
    // Data.
    return Data(
      gartaTecGiftTransfer = gartaTecGiftTransfer!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    // The key written here is the same one fromJson expects, so output produced by toJson can be
    // read back by this adapter.
    writer.name("gartaTecGiftTransfer")
    ResultAdapter.obj(false).toJson(writer, customScalarAdapters, value.gartaTecGiftTransfer)
  }
}
