package app.graphql.adapters

import app.graphql3.SubscriptionPremiumSavingsQuery

/**
 * Reads an amount with its display text; both fields are required.
 */
object MoneyAdapter5 : G6.b_2<SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest> {
  val RESPONSE_NAMES = listOf("amount", "formatted")

  /**
   * A missing amount or formatted field makes the `!!` below throw.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest {
    var amount: Double? = null
    var formatted: String? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        // The amount is read as a Double, so it is a floating value, not a count of minor units.
        0 -> amount = G6.d_2.c.a(reader, customScalarAdapters) as Double?
        1 -> formatted = G6.d_2.a.a(reader, customScalarAdapters) as String?
        else -> break
      }
    }

    return SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest(
      amount = amount!!,
      formatted = formatted!!
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest) {
    writer.J1("amount")
    G6.d_2.c.b(writer, customScalarAdapters, value.amount)
    writer.J1("formatted")
    G6.d_2.a.b(writer, customScalarAdapters, value.formatted)
  }
}
