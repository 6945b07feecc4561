/*
 * Converts the Meta object of the CMS mobile page template query, which carries one optional
 * targetedHeaders string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ContentCMSMobilePageTemplateQuery
import com.apollographql.apollo3.api.NullableStringAdapter

object TargetedHeadersAdapter3 : Adapter<ContentCMSMobilePageTemplateQuery.Meta> {
  val RESPONSE_NAMES = listOf("targetedHeaders")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentCMSMobilePageTemplateQuery.Meta {
    var targetedHeaders: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The string is stored exactly as read, and this adapter does not parse any structure
        // inside it.
        0 -> targetedHeaders = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null targetedHeaders gives Meta(targetedHeaders = null); an absent field causes
    // no exception in this adapter.
    return ContentCMSMobilePageTemplateQuery.Meta(
      targetedHeaders = targetedHeaders
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentCMSMobilePageTemplateQuery.Meta) {
    writer.name("targetedHeaders")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetedHeaders)
  }
}
