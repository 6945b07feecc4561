/*
 * Reads and writes the result object of the transfer mutation, whose single required balanceChange
 * field is handled by PriceChangeAdapter.instance wrapped as a nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GartaTecRequestTransferMutation.BalanceChange
import app.graphql3.GartaTecRequestTransferMutation.Result as TransferResult

public object BalanceChangeAdapter2 : Adapter<TransferResult> {
  public val responseNames: List<String> = listOf(
    "balanceChange",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransferResult {
    var balanceChange: BalanceChange? = null
    // Any selectName result other than 0 ends the loop; if balanceChange was never matched, it
    // stays null and the !! below throws.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> balanceChange = PriceChangeAdapter.instance.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return TransferResult(
      balanceChange = balanceChange!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TransferResult,
  ) {
    // The field name is written before delegating because the nested adapter emits only the value
    // object, not the key that names it.
    writer.name("balanceChange")
    PriceChangeAdapter.instance.obj(false).toJson(writer, customScalarAdapters, value.balanceChange)
  }
}
