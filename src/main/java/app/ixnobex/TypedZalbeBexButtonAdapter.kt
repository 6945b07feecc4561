package app.ixnobex

object TypedZalbeBexButtonAdapter : G6.b_2<BundleFragment.BundlePriceAlternate> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): BundleFragment.BundlePriceAlternate {
    var zalbeBexButton__typename: String? = null
    // Reads __typename fields first, stopping at the first other field; a later __typename is not
    // read here.
    while (reader.y4(TYPENAME_RESPONSE_NAMES) == 0) {
      zalbeBexButton__typename = G6.d_2.a.a(reader, customScalarAdapters)
    }

    // The reader is moved back before the nested adapter reads, so it can see the fields of the
    // same object.
    reader.M()
    val subscriptionPriceFragment = DurationAdapter.read(reader, customScalarAdapters)

    // Throws NullPointerException if __typename was missing.
    return BundleFragment.BundlePriceAlternate(
      typename = zalbeBexButton__typename!!,
      subscriptionPriceFragment = subscriptionPriceFragment
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, `value`: BundleFragment.BundlePriceAlternate) {
    writer.J1("__typename")
    G6.d_2.a.b(writer, customScalarAdapters, value.typename)

    // The nested fields are written after __typename, in the order read() expects.
    DurationAdapter.write(writer, customScalarAdapters, value.subscriptionPriceFragment)
  }

  val TYPENAME_RESPONSE_NAMES: List<String> = listOf("__typename")
}
