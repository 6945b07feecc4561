/*
 * Translates the origin object of the recipe lane recommendation query between JSON and Origin,
 * where hostName, type and url are all optional. The strings go through NullableStringAdapter, and
 * type goes through LocaleAdapter made nullable, which produces a RecipeOriginType.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.LocaleAdapter
import app.graphql3.RecipeLaneRecommendationQuery.Origin
import app.model4.RecipeOriginType

public object HostEndpointAdapter : Adapter<Origin> {
  public val responseNames: List<String> = listOf(
    "hostName",
    "type",
    "url",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Origin {
    var hostName: String? = null
    var type: RecipeOriginType? = null
    var url: String? = null
    // Nothing here uses !!, so a field that is absent or given as null simply stays null; an empty
    // object {} yields Origin with all three fields null.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> hostName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = LocaleAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Origin(
      hostName = hostName,
      type = type,
      url = url,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Origin,
  ) {
    writer.name("hostName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hostName)
    // nullable() writes a JSON null when value.type is null and otherwise hands the value to
    // LocaleAdapter.
    writer.name("type")
    LocaleAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
