/*
 * Converts a balance change of the transfer mutation, three required integers named old, new and
 * change in JSON, between JSON and GartaTecRequestTransferMutation.BalanceChange.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.GartaTecRequestTransferMutation
import com.apollographql.apollo3.api.IntAdapter

class PriceChangeAdapter internal constructor() :
    Adapter<GartaTecRequestTransferMutation.BalanceChange> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GartaTecRequestTransferMutation.BalanceChange {
    // The locals oldBalance and newBalance hold the JSON fields "old" and "new" and are passed as
    // the constructor's old and new.
    var oldBalance: Int? = null
    var newBalance: Int? = null
    var change: Int? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> oldBalance = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> newBalance = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> change = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field throws NullPointerException at its !!. The value of change is taken as sent
    // and not derived: {"old":10,"new":7,"change":-3} keeps -3, and no check ties it to new minus
    // old.
    return GartaTecRequestTransferMutation.BalanceChange(
      old = oldBalance!!,
      new = newBalance!!,
      change = change!!	
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: GartaTecRequestTransferMutation.BalanceChange) {
    // The names are written in the order old, new, change, the same order as RESPONSE_NAMES.
    writer.name("old")
    IntAdapter.toJson(writer, customScalarAdapters, value.old)
    writer.name("new")
    IntAdapter.toJson(writer, customScalarAdapters, value.new)
    writer.name("change")
    IntAdapter.toJson(writer, customScalarAdapters, value.change)
  }

  companion object {
    val instance: PriceChangeAdapter = PriceChangeAdapter()

    /**
     * The indices 0, 1 and 2 here match the when branches for old, new and change.
     */
    val RESPONSE_NAMES: List<String> = listOf("old", "new", "change")
  }
}
