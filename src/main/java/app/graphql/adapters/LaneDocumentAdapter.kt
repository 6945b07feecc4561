/*
 * Maps a CMS mobile page template object between JSON and ContentCMSMobilePageTemplate. meta is a
 * nested object read through TargetedHeadersAdapter3 and may be null, and LaneAdapter handles each
 * element of lanes; id, type and documentUUID are scalars. fromJson collects the fields in any
 * order into local variables and builds the result only after the loop ends, asserting that every
 * field except meta was present. toJson writes the five names in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ContentCMSMobilePageTemplateQuery.ContentCMSMobilePageTemplate
import app.graphql3.ContentCMSMobilePageTemplateQuery.Lane
import app.graphql3.ContentCMSMobilePageTemplateQuery.Meta
import app.model4.ContentBaseTargetedContentCMSDocumentType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LaneDocumentAdapter : Adapter<ContentCMSMobilePageTemplate> {
  private val RESPONSE_NAMES = listOf(
    "meta",
    "id",
    "type",
    "documentUUID",
    "lanes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentCMSMobilePageTemplate {
    var meta: Meta? = null
    var id: String? = null
    var type: ContentBaseTargetedContentCMSDocumentType? = null
    var documentUUID: String? = null
    var lanes: List<Lane>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> meta = TargetedHeadersAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // A type string with no matching constant maps to
        // ContentBaseTargetedContentCMSDocumentType.UNKNOWN__ instead of failing. A JSON null here
        // fails at the assertion on nextString's result.
        2 -> type = reader.nextString()!!.let { rawValue -> ContentBaseTargetedContentCMSDocumentType.values().firstOrNull { it.rawValue == rawValue } ?: ContentBaseTargetedContentCMSDocumentType.UNKNOWN__ }
        3 -> documentUUID = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lanes = LaneAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any of id, type, documentUUID or lanes stayed null because its key never appeared, the
    // matching assertion throws, so the object is built only when all four were read.
    return ContentCMSMobilePageTemplate(
      meta = meta,
      id = id!!,
      type = type!!,
      documentUUID = documentUUID!!,
      lanes = lanes!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentCMSMobilePageTemplate) {
    writer.name("meta")
    TargetedHeadersAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.meta)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    writer.value(value.type.rawValue)
    writer.name("documentUUID")
    StringAdapter.toJson(writer, customScalarAdapters, value.documentUUID)
    writer.name("lanes")
    LaneAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.lanes)
  }
}
