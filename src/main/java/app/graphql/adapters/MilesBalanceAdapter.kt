/*
 * Converts the top-level data of a miles-balance query, whose single required field milesBalance
 * is passed whole to BalanceErrorStateAdapter. If the field is absent, decoding fails rather than
 * returning empty data.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MilesBalanceQuery
import com.apollographql.apollo3.api.obj

object MilesBalanceAdapter : Adapter<MilesBalanceQuery.Data> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): MilesBalanceQuery.Data {
    var _milesBalance: MilesBalanceQuery.MilesBalance? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) is the unbuffered wrapper. It consumes the milesBalance object's braces and
        // streams its fields straight to BalanceErrorStateAdapter.
        0 -> _milesBalance =
            BalanceErrorStateAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return MilesBalanceQuery.Data(
      milesBalance = _milesBalance!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MilesBalanceQuery.Data,
  ) {
    writer.name("milesBalance")
    BalanceErrorStateAdapter.obj(false).toJson(writer, customScalarAdapters, value.milesBalance)
  }

  val RESPONSE_NAMES = listOf("milesBalance")
}
