/*
 * Converts the MilesCharity of QuateTecCharitiesQuery to and from JSON. validityPeriod and content
 * are nested objects handled by EndStartAdapter and CharityContentAdapter, and id is a string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.QuateTecCharitiesQuery.Content
import app.graphql3.QuateTecCharitiesQuery.MilesCharity
import app.graphql3.QuateTecCharitiesQuery.ValidityPeriod
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

internal object ValidityContentAdapter : Adapter<MilesCharity> {
  /**
   * validityPeriod is index 0, id is 1 and content is 2; the JSON may list them in any order,
   * since selectName matches by name.
   */
  val FIELD_NAMES = listOf<String>("validityPeriod", "id", "content")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MilesCharity {
    var __validityPeriod : ValidityPeriod? = null
    var __id : String? = null
    var __content : Content? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Neither nested adapter is wrapped in nullable(), so a JSON null for validityPeriod or
        // content reaches obj(false) instead of being accepted as null.
        0 -> __validityPeriod = EndStartAdapter.obj(false).fromJson(reader, customScalarAdapters)
        1 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __content = CharityContentAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  // All three fields are required, so any missing key makes !! throw NullPointerException.
  return MilesCharity(validityPeriod = __validityPeriod!!,
        id = __id!!,
        content = __content!!, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MilesCharity) {
    writer.name("validityPeriod")
    EndStartAdapter.obj(false).toJson(writer, customScalarAdapters, value.validityPeriod)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("content")
    CharityContentAdapter.obj(false).toJson(writer, customScalarAdapters, value.content)
  }
}
