/*
 * Converts SearchRecipeQuery.Origin to and from JSON. hostName and url go through
 * NullableStringAdapter, and type goes through LocaleAdapter wrapped in nullable(). Since nothing
 * is forced with !!, any subset of the fields, even none, still yields an Origin.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import app.adapters.LocaleAdapter
import app.graphql3.SearchRecipeQuery
import app.model4.RecipeOriginType

/**
 * Reads the origin of a recipe search result (`BrandOriginAdapter3`); all three fields are optional.
 */
object HostAdapter : com.apollographql.apollo3.api.Adapter<SearchRecipeQuery.Origin> {
  val RESPONSE_NAMES = listOf("hostName", "type", "url")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SearchRecipeQuery.Origin {
    var hostName: String? = null
    var type: RecipeOriginType? = null
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hostName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // LocaleAdapter decodes type into a RecipeOriginType; nullable() returns null for a JSON
        // null without calling it.
        1 -> type = LocaleAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchRecipeQuery.Origin(
      hostName = hostName,
      type = type,
      url = url
    )
  }

  /**
   * toJson always writes all three names and uses JSON null for absent values, so a round trip
   * turns missing keys into explicit nulls.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SearchRecipeQuery.Origin) {
    writer.name("hostName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hostName)
    writer.name("type")
    LocaleAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
