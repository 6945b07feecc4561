package app.ixnobex

import app.model4.ContentMediaBlockType

object ContentMediaAdapter : G6.b_2<InputField.Media> {
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): InputField.Media {
      var __typename: String? = null
      var type: ContentMediaBlockType? = null
      while (true) {
        when (reader.y4(RESPONSE_NAMES)) {
          0 -> __typename = G6.d_2.a.a(reader, customScalarAdapters)
          // Reads the raw enum value as a string
          1 -> type = ContentMediaBlockType.safeValueOf(G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters"))
          else -> break
        }
      }
      // Without __typename no subtype below can be matched, so parsing stops here.
      check(__typename != null) {
        "__typename was not found"
      }
      // ContentMediaImageAdapter
      val zalbeBexImage = if (G6.n_2.b(G6.n_2.c("ContentMediaImage"), customScalarAdapters.b.b(), __typename, customScalarAdapters.b)) {
        reader.M()
        ContentMediaImageAdapter.a(reader, customScalarAdapters)
      } else null

      // VideoYoutubeAdapter
      val zalbeBexYouTube = if (G6.n_2.b(G6.n_2.c("ContentMediaVideoYoutube"), customScalarAdapters.b.b(), __typename, customScalarAdapters.b)) {
        reader.M()
        VideoYoutubeAdapter.a(reader, customScalarAdapters)
      } else null

      val zalbeBexSelnoRix = if (G6.n_2.b(G6.n_2.c("ContentMediaVideoSelnoRix"), customScalarAdapters.b.b(), __typename, customScalarAdapters.b)) {
        reader.M()
        VideoBlueBillyAdapter.a(reader, customScalarAdapters)
      } else null
      // Throws a NullPointerException when type was missing.
      return InputField.Media(
        __typename = __typename,
        type = type!!,
        zalbeBexImage,
        zalbeBexYouTube,
        zalbeBexSelnoRix
      )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: InputField.Media) {
      writer.J1("__typename")
      G6.d_2.a.b(writer, customScalarAdapters, value.__typename)
      writer.J1("type")
      // Writes the raw enum string directly, matching the read path.
      writer.S2(value.type.rawValue)
      // Only the subtypes that are set are written, into the same object.
      value.zalbeBexImage?.let { ContentMediaImageAdapter.b(writer, customScalarAdapters, it) }
      value.zalbeBexYouTube?.let { VideoYoutubeAdapter.b(writer, customScalarAdapters, it) }
      value.zalbeBexSelnoRix?.let { VideoBlueBillyAdapter.b(writer, customScalarAdapters, it) }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "type")
  }
