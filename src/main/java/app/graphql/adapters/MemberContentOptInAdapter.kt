/*
 * Reads and writes the top-level data of the consent-content query: the member, decoded by
 * ConsentsAdapter, and the content opt-in section, decoded by MobileSectionAdapter. Both are
 * nullable non-buffered objects, so the data is still built when either or both are missing or
 * null. toJson writes member first and contentOptIn second, each as an object or as JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetConsentContentQuery.ContentOptIn
import app.graphql3.GetConsentContentQuery.Data as GetConsentContentData
import app.graphql3.GetConsentContentQuery.Member as Member2

object GetConsentContentDataAdapter : Adapter<GetConsentContentData> {
    val RESPONSE_NAMES = listOf("member", "contentOptIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConsentContentData {
        var member: Member2? = null
        var contentOptIn: ContentOptIn? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) hands the nested object to the inner adapter in stream order without
                // buffering it first.
                0 -> member = ConsentsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> contentOptIn = MobileSectionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetConsentContentData(member = member, contentOptIn = contentOptIn)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetConsentContentData) {
        writer.name("member")
        ConsentsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.member)
        writer.name("contentOptIn")
        MobileSectionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentOptIn)

    }
}
