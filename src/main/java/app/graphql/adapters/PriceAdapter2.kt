package app.graphql.adapters

import app.graphql3.SubscriptionPremiumSavingsQuery.BioDiscountAmount

object PriceAdapter2 : G6.b_2<BioDiscountAmount> {
  val RESPONSE_NAMES = listOf("amount", "formatted")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      BioDiscountAmount {
    var amount: kotlin.Double? = null
    var formatted: kotlin.String? = null

    while(true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // amount and formatted are both required; a missing or null value fails in the cast or at
        // !!.
        0 -> amount = G6.d_2.c.a(reader, customScalarAdapters) as kotlin.Double
        1 -> formatted = G6.d_2.a.a(reader, customScalarAdapters) as kotlin.String
        else -> break
      }
    }

    return BioDiscountAmount(
      amount = amount!!,
      formatted = formatted!!
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: BioDiscountAmount,
  ) {
    // Written in RESPONSE_NAMES order, amount before formatted.
    writer.J1("amount")
    G6.d_2.c.b(writer, customScalarAdapters, value.amount)

    writer.J1("formatted")
    G6.d_2.a.b(writer, customScalarAdapters, value.formatted)
  }
}
