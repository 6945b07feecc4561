/*
 * Reads and writes the top-level data of QuerySettlementsTotalQuery. Its single required field,
 * settlementsTotal, is an object parsed by TotalAmountAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import app.graphql3.QuerySettlementsTotalQuery
import app.graphql3.QuerySettlementsTotalQuery.SettlementsTotal

object SettlementsTotalAdapter : com.apollographql.apollo3.api.Adapter<QuerySettlementsTotalQuery.Data> {
  val RESPONSE_NAMES = listOf("settlementsTotal")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      QuerySettlementsTotalQuery.Data {
    var settlementsTotal: SettlementsTotal? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // This is read without nullable(), so the settlementsTotal value must be a JSON object.
        0 -> settlementsTotal = TotalAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! makes a response that lacks settlementsTotal fail with a NullPointerException instead
    // of yielding empty data.
    return QuerySettlementsTotalQuery.Data(
      settlementsTotal = settlementsTotal!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: QuerySettlementsTotalQuery.Data,
  ) {
    // The value is written in the same nested-object form that fromJson expects, so the output of
    // toJson can be read back here.
    writer.name("settlementsTotal")
    TotalAmountAdapter.obj(false).toJson(writer, customScalarAdapters, value.settlementsTotal)
  }
}
