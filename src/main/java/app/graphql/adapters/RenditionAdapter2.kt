/*
 * Converts RecipeStepByStepQuery.RecipeImage, an image with an optional height, width and url and
 * a required rendition enum. The numbers and the url go through the nullable built-in adapters.
 * rendition is read as a raw string and mapped onto RenditionKey by its rawValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql3.RecipeStepByStepQuery
import app.model4.RenditionKey

object RenditionAdapter2 : com.apollographql.apollo3.api.Adapter<RecipeStepByStepQuery.RecipeImage> {
  val RESPONSE_NAMES = listOf("height", "rendition", "url", "width")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): RecipeStepByStepQuery.RecipeImage {
    var height: Int? = null
    var rendition: RenditionKey? = null
    var url: String? = null
    var width: Int? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The raw string is compared with each RenditionKey's rawValue. A string that matches none
        // becomes RenditionKey.UNKNOWN__ instead of failing, so server values without a matching
        // constant still parse. A missing rendition field makes the !! in the return throw.
        1 -> rendition = reader.nextString()!!.let { rawValue -> RenditionKey.values().firstOrNull { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__ }
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RecipeStepByStepQuery.RecipeImage(
      height = height,
      rendition = rendition!!,
      url = url,
      width = width
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: RecipeStepByStepQuery.RecipeImage) {
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("rendition")
    // Writes the enum's rawValue string, the reverse of the lookup in fromJson.
    writer.value(value.rendition.rawValue)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
  }
}
