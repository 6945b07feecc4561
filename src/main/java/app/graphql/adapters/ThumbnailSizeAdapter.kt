package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.RecipeVariantsQuery

/**
 * Same shape as SizeAdapter but for RecipeVariantsQuery.Logo2, so a change to one must be mirrored
 * here.
 */
class ThumbnailSizeAdapter internal constructor() : Adapter<RecipeVariantsQuery.Logo2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeVariantsQuery.Logo2 {
    var height: Int? = null
    var url: String? = null
    var width: Int? = null

    while(true) {
      // Indexes follow RESPONSE_NAMES: 0 is height, 1 is url, 2 is width.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> height = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> width = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only url is asserted non-null; height and width may legitimately be absent.
    return RecipeVariantsQuery.Logo2(
      height = height,
      url = url!!,
      width = width
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Logo2) {
    writer.name("height")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }

  companion object {
    val instance: ThumbnailSizeAdapter = ThumbnailSizeAdapter()

    val RESPONSE_NAMES: List<String> = listOf("height", "url", "width")
  }
}
