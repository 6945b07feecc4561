/*
 * Maps one lane entry of the mobile page template query between JSON and the generated Lane class:
 * a required laneType string and an optional laneId.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ContentCMSMobilePageTemplateQuery
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object LaneAdapter : Adapter<ContentCMSMobilePageTemplateQuery.Lane> {
  val RESPONSE_KEYS = listOf("laneType", "laneId")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentCMSMobilePageTemplateQuery.Lane {
    var laneType: String? = null
    var laneId: String? = null
    while (true) {
      // Any result from selectName other than 0 or 1 ends the loop. That happens once the object
      // has no further listed keys.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> laneType = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> laneId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // laneType!! throws if that key never appeared, while laneId simply stays null.
    return ContentCMSMobilePageTemplateQuery.Lane(
      laneType = laneType!!,
      laneId = laneId,
    )
  }

  /**
   * Output order is always laneType then laneId, whatever order the keys were read in.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentCMSMobilePageTemplateQuery.Lane) {
    writer.name("laneType")
    StringAdapter.toJson(writer, customScalarAdapters, value.laneType)
    writer.name("laneId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.laneId)
  }
}
