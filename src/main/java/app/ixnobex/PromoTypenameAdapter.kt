package app.ixnobex

// region fragment-adapter
object PromoTypenameAdapter : G6.b_2<SubscriptionAvailableFragment.Price> {
  /**
   * Only __typename is read by name; DurationAdapter reads the price fields from the same object
   * after the rewind.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      SubscriptionAvailableFragment.Price {
    var typeName: String? = null

    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> typeName = G6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment fields are read from the same object
    reader.M()
    // Must run after the rewind so the price fields are visible again.
    val subscriptionPriceFragment = DurationAdapter.read(reader, customScalarAdapters)
    return SubscriptionAvailableFragment.Price(
      typeName = typeName!!,
      subscriptionPriceFragment = subscriptionPriceFragment,
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2,
      value: SubscriptionAvailableFragment.Price) {
    writer.J1("__typename")
    G6.d_2.a.b(writer, customScalarAdapters, value.typeName)
    // The price fields are written into the same object right after __typename.
    DurationAdapter.write(writer, customScalarAdapters, value.subscriptionPriceFragment)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )
}
// endregion
