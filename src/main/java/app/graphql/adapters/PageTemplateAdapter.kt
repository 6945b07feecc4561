/*
 * Decodes and encodes the data of the CMS mobile page-template query, which is one nullable
 * contentCMSMobilePageTemplate object. This adapter only routes the top-level key, and all nested
 * parsing happens in LaneDocumentAdapter through the obj and nullable wrappers.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ContentCMSMobilePageTemplateQuery
import app.graphql3.ContentCMSMobilePageTemplateQuery.ContentCMSMobilePageTemplate
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageTemplateAdapter: Adapter<ContentCMSMobilePageTemplateQuery.Data> {

    val RESPONSE_NAMES = listOf<String>("contentCMSMobilePageTemplate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentCMSMobilePageTemplateQuery.Data {

        var contentCMSMobilePageTemplate: ContentCMSMobilePageTemplate? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName skips keys that are not listed, and the loop ends once the object has
                // no more names.
                0 -> contentCMSMobilePageTemplate = LaneDocumentAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ContentCMSMobilePageTemplateQuery.Data(
                contentCMSMobilePageTemplate = contentCMSMobilePageTemplate
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentCMSMobilePageTemplateQuery.Data) {
        writer.name("contentCMSMobilePageTemplate")
        // Writes null for a null template, and otherwise a nested object produced by
        // LaneDocumentAdapter.
        LaneDocumentAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentCMSMobilePageTemplate)
    }
}
