/*
 * Maps the miles balance object of MilesBalanceQuery to and from JSON, with both balance and
 * errorState optional. fromJson fills whichever of the two keys appear and leaves the rest null,
 * so an empty object yields MilesBalance(null, null) rather than failing. toJson always writes
 * both keys and emits JSON null for absent values.
 */
package app.graphql.adapters

import app.adapters.OptionEnumAdapter
import app.graphql3.MilesBalanceQuery
import app.model4.MilesErrorState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object BalanceErrorStateAdapter : Adapter<MilesBalanceQuery.MilesBalance> {
  val RESPONSE_NAMES = listOf("balance", "errorState")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MilesBalanceQuery.MilesBalance {
    var balance: Int? = null
    var errorState: MilesErrorState? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> balance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // nullable() wraps OptionEnumAdapter so a JSON null becomes a null errorState without
        // reaching the enum adapter.
        1 -> errorState = OptionEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MilesBalanceQuery.MilesBalance(balance, errorState)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: MilesBalanceQuery.MilesBalance) {
    writer.name("balance")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.balance)
    writer.name("errorState")
    OptionEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.errorState)
  }
}
