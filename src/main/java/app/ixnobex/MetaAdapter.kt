package app.ixnobex

/**
 * targetedHeaders is nullable, so an empty or null value yields Meta with a null field, never an
 * error.
 */
object MetaAdapter : G6.b_2<ContentMobilePageEntriesFragment.Meta> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ContentMobilePageEntriesFragment.Meta {
    var targetedHeaders: String? = null

    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        0 -> targetedHeaders = G6.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return ContentMobilePageEntriesFragment.Meta(
      targetedHeaders = targetedHeaders,
    )
  }

  val RESPONSE_KEYS = listOf(
    "targetedHeaders",
  )

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: ContentMobilePageEntriesFragment.Meta,
  ) {
    // The key is always written, with a JSON null when the value is null.
    writer.J1("targetedHeaders")
    G6.d_2.f.b(writer, customScalarAdapters, value.targetedHeaders)
  }
}
