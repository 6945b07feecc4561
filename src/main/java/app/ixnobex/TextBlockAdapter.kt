package app.ixnobex

import app.model4.ContentArticleBlockType

object TextBlockAdapter {

  /**
   * Order matters: each name's position is the number matched in the read loop below.
   */
  val fieldNames = listOf("subtitle", "subtitleAnalytics", "title", "titleAnalytics", "text", "mobileText", "type", "contentTheme")

  fun read(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalbeBexParagraph {

    var subtitle: String? = null

    var subtitleAnalytics: String? = null

    var title: String? = null

    var titleAnalytics: String? = null

    var text: String? = null

    var mobileText: String? = null

    var type: ContentArticleBlockType? = null

    var contentTheme: String? = null
    while (true) {
      when (reader.y4(fieldNames)) {
        0 -> subtitle = G6.d_2.f.a(reader, customScalarAdapters)
        1 -> subtitleAnalytics = G6.d_2.f.a(reader, customScalarAdapters)

        2 -> title = G6.d_2.f.a(reader, customScalarAdapters)

        3 -> titleAnalytics = G6.d_2.f.a(reader, customScalarAdapters)

        4 -> text = G6.d_2.f.a(reader, customScalarAdapters)

        5 -> mobileText = G6.d_2.f.a(reader, customScalarAdapters)

        // Unmatched raw values fall back to UNKNOWN__
        6 -> type = G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue ->
          ContentArticleBlockType.values().firstOrNull { it.rawValue == rawValue }
              ?: ContentArticleBlockType.UNKNOWN__
        }

        7 -> contentTheme = G6.d_2.f.a(reader, customScalarAdapters)

        else -> break
      }
    }

    // Only type is mandatory; every text field may stay null when absent from the response.
    return ZalbeBexParagraph(
        subtitle = subtitle,

        subtitleAnalytics = subtitleAnalytics,

        title = title,

        titleAnalytics = titleAnalytics,

        text = text,

        mobileText = mobileText,

        type = type!!,

        contentTheme = contentTheme
    )
  }

  /**
   * Writes fields in the same order as fieldNames; type goes out as its raw string, so UNKNOWN__
   * writes its own raw value.
   */
  fun write(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ZalbeBexParagraph) {
    writer.J1("subtitle")
    G6.d_2.f.b(writer, customScalarAdapters, value.subtitle)

    writer.J1("subtitleAnalytics")
    G6.d_2.f.b(writer, customScalarAdapters, value.subtitleAnalytics)

    writer.J1("title")
    G6.d_2.f.b(writer, customScalarAdapters, value.title)

    writer.J1("titleAnalytics")
    G6.d_2.f.b(writer, customScalarAdapters, value.titleAnalytics)

    writer.J1("text")
    G6.d_2.f.b(writer, customScalarAdapters, value.text)

    writer.J1("mobileText")
    G6.d_2.f.b(writer, customScalarAdapters, value.mobileText)

    writer.J1("type")
    // Writes the enum's rawValue, the same string the reader matches against.
    writer.S2(value.type.rawValue)

    writer.J1("contentTheme")
    G6.d_2.f.b(writer, customScalarAdapters, value.contentTheme)
  }
}
