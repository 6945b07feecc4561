package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.ContentCMSMobilePageTemplateQuery

/**
 * Reads one page template lane; laneType is required and laneId is optional.
 */
object LaneAdapter : Adapter3<ContentCMSMobilePageTemplateQuery.Lane> {
  val RESPONSE_KEYS = listOf("laneType", "laneId")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ContentCMSMobilePageTemplateQuery.Lane {
    var laneType: String? = null
    var laneId: String? = null
    // The loop stops at the first key not in the list, and fields may appear in either order.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> laneType = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> laneId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A lane without laneType throws here; a missing laneId is stored as null.
    return ContentCMSMobilePageTemplateQuery.Lane(
      laneType = laneType!!,
      laneId = laneId,
    )
  }

  /**
   * Writes laneType first, then laneId, writing null when it has none.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentCMSMobilePageTemplateQuery.Lane) {
    writer.name("laneType")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.laneType)
    writer.name("laneId")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.laneId)
  }
}
