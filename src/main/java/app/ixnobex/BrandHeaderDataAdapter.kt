package app.ixnobex

object BrandHeaderDataAdapter : G6.b_2<ZalbeBexBrandHeader.Data> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      ZalbeBexBrandHeader.Data {
    var imageSet: ZalbeBexBrandHeader.ImageSet? = null
    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        // The image set is a union, so the adapter is told the typename is present.
        0 -> imageSet = G6.d_2.c(UnionItemAdapter, true).a(reader,
            customScalarAdapters)

        else -> break
      }
    }
    // A header data object without imageSet throws here.
    return ZalbeBexBrandHeader.Data(
      imageSet = imageSet!!
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2,
      value: ZalbeBexBrandHeader.Data) {
    writer.J1("imageSet")
    G6.d_2.c(UnionItemAdapter, true).b(writer, customScalarAdapters, value.imageSet)
  }

  val RESPONSE_KEYS = listOf("imageSet")
}
