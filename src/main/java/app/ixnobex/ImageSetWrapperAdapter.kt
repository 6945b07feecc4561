package app.ixnobex

/**
 * Parses only __typename itself, then hands the whole object to ContentMobileImageSetBasicAdapter.
 */
object ImageSetWrapperAdapter : G6.b_2<ImageSetWrapper.StickerImage> {
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ImageSetWrapper.StickerImage {
      var __typename: String? = null
      while (true) {
        when (reader.y4(RESPONSE_NAMES)) {
          0 -> __typename = G6.d_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object
      reader.M()
      // The reader is back at the object start, so this reads every field again, __typename
      // included.
      val contentMobileImageSetBasic = ContentMobileImageSetBasicAdapter.a(reader, customScalarAdapters)
      // Throws a NullPointerException when the response carried no __typename.
      return ImageSetWrapper.StickerImage(
        __typename = __typename!!,
        contentMobileImageSetBasic
      )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ImageSetWrapper.StickerImage) {
      writer.J1("__typename")
      G6.d_2.a.b(writer, customScalarAdapters, value.__typename)
      // No separate object is opened, so the fragment's fields land in the same object right after
      // __typename.
      ContentMobileImageSetBasicAdapter.b(writer, customScalarAdapters, value.contentMobileImageSetBasic)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
