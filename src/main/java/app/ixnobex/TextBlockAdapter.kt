/*
 * Reads and writes a `ZalbeBexParagraph` article block with seven optional string fields and one
 * required `type`. `type` is mapped onto `ContentArticleBlockType`, with unknown text falling back
 * to `UNKNOWN__`. `read` gathers the fields in whatever order the JSON gives them and checks only
 * `type` at the end. `write` always emits all eight keys in the order of `fieldNames`, writing
 * JSON null for empty optional fields. Like `BrandHeaderAdapter`, this is a plain object, so the
 * caller must already be inside the block's JSON object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import app.model4.ContentArticleBlockType

object TextBlockAdapter {

  /**
   * The position of each name is the index that `selectName` returns, and the `when` branches in
   * `read` depend on it. For example, `type` is at index 6, so inserting a name before it shifts
   * every later branch.
   */
  val fieldNames = listOf("subtitle", "subtitleAnalytics", "title", "titleAnalytics", "text", "mobileText", "type", "contentTheme")

  fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexParagraph {

    var subtitle: String? = null

    var subtitleAnalytics: String? = null

    var title: String? = null

    var titleAnalytics: String? = null

    var text: String? = null

    var mobileText: String? = null

    var type: ContentArticleBlockType? = null

    var contentTheme: String? = null
    while (true) {
      // A key that is repeated overwrites the earlier value, because each branch just reassigns
      // its variable.
      when (reader.selectName(fieldNames)) {
        0 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subtitleAnalytics = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        3 -> titleAnalytics = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        4 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        5 -> mobileText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        // Unmatched raw values fall back to UNKNOWN__
        6 -> type = reader.nextString()!!.let { rawValue ->
          ContentArticleBlockType.values().firstOrNull { it.rawValue == rawValue }
              ?: ContentArticleBlockType.UNKNOWN__
        }

        7 -> contentTheme = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Of the eight fields, only `type` is forced with `!!`. A block without a `type` key throws,
    // while any other missing field becomes null.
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
   * Every key is written even when its value is null, so the output always has all eight fields.
   */
  fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexParagraph) {
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

    writer.name("subtitleAnalytics")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitleAnalytics)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("titleAnalytics")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleAnalytics)

    writer.name("text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

    writer.name("mobileText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileText)

    writer.name("type")
    // Only the constant's `rawValue` is written. A `type` that was read as `UNKNOWN__` does not
    // keep the original text.
    writer.value(value.type.rawValue)

    writer.name("contentTheme")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentTheme)
  }
}
