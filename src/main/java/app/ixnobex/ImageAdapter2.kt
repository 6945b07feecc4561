package app.ixnobex

/**
 * All three fields are required; a missing url, width or height throws when building ProductImage.
 */
object ImageAdapter2 : G6.b_2<ProductImage> {

  val RESPONSE_KEYS = listOf(
    "url",
    "width",
    "height",
  )
  /**
   * Keys may arrive in any order; the loop stops on the first unknown key.
   */
  fun read(reader: K6.f_2, customScalarAdapters: G6.p_2): ProductImage {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null

    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        0 -> url = G6.d_2.a.a(reader, customScalarAdapters) as String
        // width and height are read as Int; a null here fails the cast.
        1 -> width = G6.d_2.b.a(reader, customScalarAdapters) as Int
        2 -> height = G6.d_2.b.a(reader, customScalarAdapters) as Int
        else -> break
      }
    }

    return ProductImage(
      url = url!!,
      width = width!!,
      height = height!!,
    )
  }

  fun write(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: ProductImage,
  ) {
    writer.J1("url")
    G6.d_2.a.b(writer, customScalarAdapters, value.url)
    writer.J1("width")
    G6.d_2.b.b(writer, customScalarAdapters, value.width)
    writer.J1("height")
    G6.d_2.b.b(writer, customScalarAdapters, value.height)
  }

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ProductImage =
    read(reader, customScalarAdapters)

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ProductImage) =
    write(writer, customScalarAdapters, value)
}
