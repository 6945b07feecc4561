package app.ixnobex

import app.ixnobex.SubscriptionPriceFragment.Monthly

object MoneyAdapter2 : G6.b_2<Monthly> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Monthly {
    var amount: Double? = null
    var formatted: String? = null
    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        // Amount is read as a Double while formatted is kept as a string.
        0 -> amount = G6.d_2.c.a(reader, customScalarAdapters)
        1 -> formatted = G6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Amount and formatted text are both required; a missing key throws on the non-null assertion.
    return Monthly(
      amount!!,
      formatted!!
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: Monthly) {
    writer.J1("amount")
    G6.d_2.c.b(writer, customScalarAdapters, value.amount)
    writer.J1("formatted")
    G6.d_2.a.b(writer, customScalarAdapters, value.formatted)
  }

  val RESPONSE_KEYS = listOf("amount", "formatted")
}
