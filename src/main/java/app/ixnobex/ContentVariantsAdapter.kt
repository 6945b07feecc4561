package app.ixnobex

/**
 * variants is required and its list elements are non-null; description may be null.
 */
object ContentVariantsAdapter : G6.b_2<ZalbeBexRichContent.CardImage> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexRichContent.CardImage {
    var variants: List<ZalbeBexRichContent.Variant>? = null
    var description: String? = null

    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        // Each list element is read through ImageAdapter3 as a non-null object.
        0 -> variants = G6.d_2.a(G6.d_2.c(ImageAdapter3, false)).a(reader, customScalarAdapters)
        1 -> description = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // variants!! throws if the "variants" key never appeared.
    return ZalbeBexRichContent.CardImage(
      variants = variants!!,
      description = description,
    )
  }

  val RESPONSE_KEYS = listOf(
    "variants",
    "description",
  )

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: ZalbeBexRichContent.CardImage,
  ) {
    writer.J1("variants")
    G6.d_2.a(G6.d_2.c(ImageAdapter3, false)).b(writer, customScalarAdapters, value.variants)
    writer.J1("description")
    G6.d_2.f.b(writer, customScalarAdapters, value.description)
  }
}
