/*
 * Converts Origin to and from a JSON object with three optional fields, hostName, type and url,
 * any of which may be absent or null without error. Reads accept the keys in any order, while
 * writes always emit them in FIELD_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecentlyShoppedRecipesQuery.Origin
import app.model4.RecipeOriginType
import app.adapters.LocaleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable

internal object HostAdapter2 : Adapter<Origin> {
  /**
   * Each name's position in this list is the branch number matched in fromJson, so any reordering
   * here must be mirrored in the when branches.
   */
  val FIELD_NAMES = listOf<String>("hostName", "type", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Origin {
    var __hostName : String? = null
    var __type : RecipeOriginType? = null
    var __url : String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __hostName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The type value passes through LocaleAdapter inside nullable(), so only non-null JSON
        // values reach LocaleAdapter.
        1 -> __type = LocaleAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> __url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  return Origin(hostName = __hostName,
        type = __type,
        url = __url, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Origin) {
    writer.name("hostName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hostName)
    writer.name("type")
    LocaleAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
