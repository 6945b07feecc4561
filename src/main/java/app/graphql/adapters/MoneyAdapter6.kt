package app.graphql.adapters

import app.graphql3.ZalveLiaQuery.DepositPrice

object MoneyAdapter6 : G6.b_2<DepositPrice> {
  val RESPONSE_NAMES = listOf("amount", "formatted")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      DepositPrice {
    var amount: kotlin.Double? = null
    var formatted: kotlin.String? = null

    while(true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // Both fields are required; the casts and the !! below throw if the response lacks either
        // or carries a null.
        0 -> amount = G6.d_2.c.a(reader, customScalarAdapters) as kotlin.Double
        1 -> formatted = G6.d_2.a.a(reader, customScalarAdapters) as kotlin.String
        else -> break
      }
    }

    return DepositPrice(
      amount = amount!!,
      formatted = formatted!!
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: DepositPrice,
  ) {
    // Fields are written in the same order as RESPONSE_NAMES, so a read of this output takes each
    // branch in turn.
    writer.J1("amount")
    G6.d_2.c.b(writer, customScalarAdapters, value.amount)

    writer.J1("formatted")
    G6.d_2.a.b(writer, customScalarAdapters, value.formatted)
  }
}
