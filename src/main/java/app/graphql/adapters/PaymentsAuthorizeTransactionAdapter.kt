package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.AuthorizePaymentMutation.AuthorizeTransactionResult
import app.graphql3.AuthorizePaymentMutation.Data

public object PaymentsAuthorizeTransactionAdapter : b_2<Data> {
  /**
   * The single name here maps to branch 0; any other key ends the read loop.
   */
  public val responseNames: List<String> = listOf(
    "paymentsAuthorizeTransaction",
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): Data {
    var paymentsAuthorizeTransaction: AuthorizeTransactionResult? = null
    while (true) {
      when (reader.y4(responseNames)) {
        0 -> paymentsAuthorizeTransaction =
            d_2.c(ActionStatusAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // paymentsAuthorizeTransaction is required; a missing result throws at the !! rather than
    // returning Data.
    return Data(
      paymentsAuthorizeTransaction = paymentsAuthorizeTransaction!!,
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: Data,
  ) {
    writer.J1("paymentsAuthorizeTransaction")
    d_2.c(ActionStatusAdapter, false).b(writer, customScalarAdapters,
        value.paymentsAuthorizeTransaction)
  }
}
