/*
 * Reads and writes ScrapedRecipeQuery.Origin, whose three fields hostName, type and url are all
 * optional. The strings go through NullableStringAdapter and type through a nullable
 * LocaleAdapter. Each field may therefore be absent or JSON null, and it comes back as null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import app.adapters.LocaleAdapter
import app.graphql3.ScrapedRecipeQuery
import app.model4.RecipeOriginType

object MediaSourceAdapter : com.apollographql.apollo3.api.Adapter<ScrapedRecipeQuery.Origin> {
  val RESPONSE_NAMES = listOf("hostName", "type", "url")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ScrapedRecipeQuery.Origin {
    var hostName: String? = null
    var type: RecipeOriginType? = null
    var url: String? = null

    // Fields are matched by their position in RESPONSE_NAMES, so "url" arriving before "hostName"
    // still lands in url. The first index outside 0..2 ends the loop.
    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hostName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = LocaleAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ScrapedRecipeQuery.Origin(
      hostName = hostName,
      type = type,
      url = url
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ScrapedRecipeQuery.Origin) {
    // toJson always writes all three names in the fixed order hostName, type, url, and emits JSON
    // null for null values.
    writer.name("hostName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hostName)
    writer.name("type")
    LocaleAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
