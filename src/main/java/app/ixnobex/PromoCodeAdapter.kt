package app.ixnobex

// region fragment-adapter
object PromoCodeAdapter : G6.b_2<SubscriptionAvailableFragment.PromoCode> {
  /**
   * A missing code, description or discount fails at its `!!`; only promoCode may be absent or
   * null.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): SubscriptionAvailableFragment.PromoCode {
    var code: String? = null
    var description: String? = null
    var discount: SubscriptionAvailableFragment.FormattedAmount? = null
    var promoCode: String? = null

    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> code = G6.d_2.a.a(reader, customScalarAdapters)
        1 -> description = G6.d_2.a.a(reader, customScalarAdapters)
        // discount is read as a nested object through FormattedAmountAdapter.
        2 -> discount = G6.d_2.c(FormattedAmountAdapter, false).a(reader, customScalarAdapters)
        3 -> promoCode = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubscriptionAvailableFragment.PromoCode(
      code = code!!,
      description = description!!,
      discount = discount!!,
      promoCode = promoCode,
    )
  }

  /**
   * Field order matches RESPONSE_NAMES so written output reads back through the same index
   * mapping.
   */
  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: SubscriptionAvailableFragment.PromoCode) {
    writer.J1("code")
    G6.d_2.a.b(writer, customScalarAdapters, value.code)
    writer.J1("description")
    G6.d_2.a.b(writer, customScalarAdapters, value.description)
    writer.J1("discount")
    G6.d_2.c(FormattedAmountAdapter, false).b(writer, customScalarAdapters, value.discount)
    writer.J1("promoCode")
    G6.d_2.f.b(writer, customScalarAdapters, value.promoCode)
  }

  /**
   * Positions here are the branch numbers in the read loop.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "description",
      "discount",
      "promoCode",
  )
}
// endregion
