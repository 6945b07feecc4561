package app.graphql.adapters

import app.graphql3.QuerySettlementsTotalQuery
import app.graphql3.QuerySettlementsTotalQuery.SettlementsTotal

object SettlementsTotalAdapter : G6.b_2<QuerySettlementsTotalQuery.Data> {
  val RESPONSE_NAMES = listOf("settlementsTotal")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      QuerySettlementsTotalQuery.Data {
    var settlementsTotal: SettlementsTotal? = null

    while(true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // settlementsTotal is not wrapped for null, so a null or missing value fails at the !!
        // below.
        0 -> settlementsTotal = G6.d_2.c(TotalAmountAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return QuerySettlementsTotalQuery.Data(
      settlementsTotal = settlementsTotal!!
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: QuerySettlementsTotalQuery.Data,
  ) {
    writer.J1("settlementsTotal")
    G6.d_2.c(TotalAmountAdapter, false).b(writer, customScalarAdapters, value.settlementsTotal)
  }
}
