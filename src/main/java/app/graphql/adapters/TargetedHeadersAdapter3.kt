package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.ContentCMSMobilePageTemplateQuery

object TargetedHeadersAdapter3 : Adapter<ContentCMSMobilePageTemplateQuery.Meta> {
  val RESPONSE_NAMES = listOf("targetedHeaders")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ContentCMSMobilePageTemplateQuery.Meta {
    var targetedHeaders: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both an absent key and a JSON null give null.
        0 -> targetedHeaders = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required here, so an object with none of the names yields Meta with
    // targetedHeaders null.
    return ContentCMSMobilePageTemplateQuery.Meta(
      targetedHeaders = targetedHeaders
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentCMSMobilePageTemplateQuery.Meta) {
    writer.name("targetedHeaders")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.targetedHeaders)
  }
}
