/*
 * Maps one recipe variant image between JSON and RecipeVariantsQuery.Image2. It turns the
 * rendition string into a RenditionKey on read and back into its raw string on write. Height,
 * width and url are optional; rendition is required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery
import app.model4.RenditionKey
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object RenditionAdapter4 : Adapter<RecipeVariantsQuery.Image2> {
  val RESPONSE_KEYS = listOf("rendition", "height", "width", "url")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Image2 {
    var rendition: RenditionKey? = null
    var height: Int? = null
    var width: Int? = null
    var url: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // nextString()!! fails on a JSON null. A non-null string is compared with each
        // RenditionKey's rawValue in turn, and a string matching none of them becomes UNKNOWN__
        // instead of failing.
        0 -> rendition = reader.nextString()!!.let { rendition -> RenditionKey.values().find { item -> item.rawValue == rendition } ?: RenditionKey.UNKNOWN__ }
        1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rendition!! throws only when the rendition key is absent, since any string that is present
    // maps to some key.
    return RecipeVariantsQuery.Image2(
      rendition = rendition!!,
      height = height,
      width = width,
      url = url,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Image2) {
    writer.name("rendition")
    // The enum is written as its rawValue, the same text that the read side compares against.
    writer.value(value.rendition.rawValue)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
