package app.ixnobex

// region fragment-adapter
object FragmentTypenameAdapter : G6.b_2<ZalbeBexImage.ImageSet> {
  /**
   * Only __typename is read by name; the remaining fields of the object are handed to
   * ContentImageVariantsAdapter after the rewind.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      ZalbeBexImage.ImageSet {
    var typeName: String? = null

    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> typeName = G6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment fields are read from the same object
    reader.M()
    // Must come after the rewind, or the fragment adapter would see only the fields left after the
    // loop.
    val contentImageVariantsFragment = ContentImageVariantsAdapter.read(reader, customScalarAdapters)
    return ZalbeBexImage.ImageSet(
      typeName = typeName!!,
      contentImageVariants = contentImageVariantsFragment,
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2,
      value: ZalbeBexImage.ImageSet) {
    writer.J1("__typename")
    G6.d_2.a.b(writer, customScalarAdapters, value.typeName)
    // The fragment's fields follow __typename in the same object, with no wrapper key.
    ContentImageVariantsAdapter.write(writer, customScalarAdapters, value.contentImageVariants)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )
}
// endregion
