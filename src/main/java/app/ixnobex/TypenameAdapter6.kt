package app.ixnobex

import app.ixnobex.ProductDetails.Small

object TypenameAdapter6 : G6.b_2<Small> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Small {
    var typename: String? = null
    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        0 -> typename = G6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again, so the reader goes back to its start
    reader.M()
    // The image fragment is parsed from the same JSON object as the typename.
    val productImage = ImageAdapter2.fromJson(reader, customScalarAdapters)
    return Small(
      __typename = typename!!,
      productImage = productImage
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2,
      value: Small) {
    writer.J1("__typename")
    G6.d_2.a.b(writer, customScalarAdapters, value.__typename)

    // Fragment fields are written into the same object right after __typename, with no key of
    // their own.
    ImageAdapter2.toJson(writer, customScalarAdapters, value.productImage)
  }

  val RESPONSE_KEYS = listOf("__typename")
}
