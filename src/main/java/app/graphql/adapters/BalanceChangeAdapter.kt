/*
 * Reads and writes a Result whose single required member, balanceChange, is a nested object handed
 * to ValueChangeAdapter in both directions. Wrapping with obj(false) makes the inner adapter's
 * object open and close around that adapter's own members.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.TransferGartaTecGiftMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BalanceChangeAdapter : Adapter<TransferGartaTecGiftMutation.Result> {
  val FIELD_NAMES: List<String> = listOf("balanceChange")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TransferGartaTecGiftMutation.Result {
    var balanceChange: TransferGartaTecGiftMutation.BalanceChange? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> balanceChange = ValueChangeAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // balanceChange!! throws when the member was absent, so a response without it fails the whole
    // parse instead of yielding a partial Result.
    return TransferGartaTecGiftMutation.Result(
      balanceChange!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TransferGartaTecGiftMutation.Result
  ) {
    writer.name("balanceChange")
    ValueChangeAdapter.obj(false).toJson(writer, customScalarAdapters, value.balanceChange)
  }
}
