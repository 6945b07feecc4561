package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.intAdapter
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql.runtime.stringAdapter
import app.graphql3.FetchNonPersonalizedAdvertisementQuery.Image2

/**
 * All four fields are required; a missing type, link, height or width makes its !! throw when the
 * object is built.
 */
public object ImageRenditionAdapter : Adapter3<Image2> {
  public val FIELD_NAMES: List<String> = listOf(
      "type",
      "link",
      "height",
      "width"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Image2 {
    var type: String? = null
    var link: String? = null
    var height: Int? = null
    var width: Int? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> type = stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> link = stringAdapter.fromJson(reader, customScalarAdapters)
        // The height and width are read as Int through intAdapter, so a JSON number with a
        // fraction or outside the Int range is handled by that adapter rather than here.
        2 -> height = intAdapter.fromJson(reader, customScalarAdapters)
        3 -> width = intAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return Image2(
      type = type!!,
      link = link!!,
      height = height!!,
      width = width!!
    )
  }

  /**
   * Writes the fields in the same order as FIELD_NAMES: type, link, height, width.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Image2) {
    writer.name("type")
    stringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("link")
    stringAdapter.toJson(writer, customScalarAdapters, value.link)
    writer.name("height")
    intAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("width")
    intAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
