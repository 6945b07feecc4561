package app.ixnobex

/**
 * Parses only __typename itself, then hands the whole object to ContentImageVariantsAdapter.
 */
object ContentWrapperAdapter : G6.b_2<DataWrapper.ImageSet> {
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): DataWrapper.ImageSet {
      var __typename: String? = null
      while (true) {
        when (reader.y4(RESPONSE_NAMES)) {
          0 -> __typename = G6.d_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object
      reader.M()
      val contentMediaImageVariants = ContentImageVariantsAdapter.a(reader, customScalarAdapters)
      // Throws a NullPointerException when the response carried no __typename.
      return DataWrapper.ImageSet(
        __typename = __typename!!,
        contentMediaImageVariants
      )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: DataWrapper.ImageSet) {
      writer.J1("__typename")
      G6.d_2.a.b(writer, customScalarAdapters, value.__typename)
      // No separate object is opened, so the fragment's fields land in the same object after
      // __typename.
      ContentImageVariantsAdapter.b(writer, customScalarAdapters, value.contentMediaImageVariants)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
