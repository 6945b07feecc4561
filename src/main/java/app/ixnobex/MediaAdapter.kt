package app.ixnobex

import G6.b_2
import G6.d_2
import G6.e_2
import G6.n_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.ContentMediaBlockType

/**
 * Reads a media block and fills only the fragment whose type name matches; the others stay null.
 */
object MediaAdapter: b_2<ZalbeBexFormTelephone.Media> {
  val fieldNames = listOf("__typename", "type")

  override fun a(reader: f_2, customScalarAdapters: p_2): ZalbeBexFormTelephone.Media {
    var zalbeBexYouTube: ZalbeBexYouTube? = null
    var zalbeBexImage: ZalbeBexImage? = null
    var zalbeBexSelnoRix: ZalbeBexSelnoRix? = null

    var typename: String? = null
    var type: ContentMediaBlockType? = null
    while (true) {
      when (reader.y4(fieldNames)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        1 -> {
          val tmp = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
          // A raw value that matches no known constant becomes UNKNOWN__ instead of failing.
          type = ContentMediaBlockType.values().firstOrNull { it.rawValue == tmp } ?: ContentMediaBlockType.UNKNOWN__
        }
        else -> break
      }
    }
    // Without __typename no fragment can be chosen, so reading stops with an error.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    } else {
      // each fragment is read from the start of the object when the type name matches
      if (n_2.b(
          n_2.c("ContentMediaImage"),
          customScalarAdapters.b.b(),
          typename,
          customScalarAdapters.b,
        )
      ) {
        // Each matching fragment rewinds the reader, because its fields were passed over in the
        // loop above.
        reader.M()
        zalbeBexImage = ZalbeBexImageAdapter.read(reader, customScalarAdapters)
      }
      if (n_2.b(
          n_2.c("ContentMediaVideoYoutube"),
          customScalarAdapters.b.b(),
          typename,
          customScalarAdapters.b,
        )
      ) {
        reader.M()
        zalbeBexYouTube = VideoAdapter.read(reader, customScalarAdapters)
      }
      if (n_2.b(
          n_2.c("ContentMediaVideoSelnoRix"),
          customScalarAdapters.b.b(),
          typename,
          customScalarAdapters.b,
        )
      ) {
        reader.M()
        zalbeBexSelnoRix = ZalbeBexVideoAdapter.read(reader, customScalarAdapters)
      }
    }

    return ZalbeBexFormTelephone.Media(
      typename,
      type!!,
      zalbeBexImage,
      zalbeBexYouTube,
      zalbeBexSelnoRix,
    )
  }

  /**
   * Fragment fields are written only for the fragments that are present.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexFormTelephone.Media) {
    writer.J1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    writer.J1("type")
    writer.S2(value.type.rawValue)
    if (value.zalbeBexImage != null) {
      ZalbeBexImageAdapter.write(writer, customScalarAdapters, value.zalbeBexImage)
    }
    if (value.zalbeBexYouTube != null) {
      VideoAdapter.write(writer, customScalarAdapters, value.zalbeBexYouTube)
    }
    if (value.zalbeBexSelnoRix != null) {
      ZalbeBexVideoAdapter.write(writer, customScalarAdapters, value.zalbeBexSelnoRix)
    }
  }
}
