package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.GartaTecRequestTransferMutation.BalanceChange
import app.graphql3.GartaTecRequestTransferMutation.TransferResult

public object BalanceChangeAdapter2 : b_2<TransferResult> {
  /**
   * The single name here maps to branch 0; any other key ends the read loop.
   */
  public val responseNames: List<String> = listOf(
    "balanceChange",
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): TransferResult {
    var balanceChange: BalanceChange? = null
    while (true) {
      when (reader.y4(responseNames)) {
        0 -> balanceChange = d_2.c(PriceChangeAdapter, false).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // balanceChange is required; if it is absent the !! throws instead of building TransferResult.
    return TransferResult(
      balanceChange = balanceChange!!,
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: TransferResult,
  ) {
    writer.J1("balanceChange")
    d_2.c(PriceChangeAdapter, false).b(writer, customScalarAdapters, value.balanceChange)
  }
}
