/*
 * Reads and writes the opt-in section of consent content: a title, the mobile introduction and
 * closing texts, and a list of opt-in entries whose objects are handled by IdMobileTextAdapter.
 * The list adapter is built by wrapping that adapter with obj() and list() at each call, on both
 * the read and the write path.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql3.GetConsentContentQuery.ContentOptIn
import app.graphql3.GetConsentContentQuery.OptIn

internal object MobileSectionAdapter : Adapter<ContentOptIn> {
    private val RESPONSE_NAMES = listOf("title", "mobileIntroduction", "mobileClosingText", "optIns")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentOptIn {
        var title: String? = null
        var mobileIntroduction: String? = null
        var mobileClosingText: String? = null
        var optIns: List<OptIn>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> mobileIntroduction = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> mobileClosingText = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each element of the optIns array is read as an object by IdMobileTextAdapter; an
                // empty array yields an empty list, which passes the assertion below.
                3 -> optIns = IdMobileTextAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are required: if any of them is absent from the response, its non-null
        // assertion throws and no ContentOptIn is returned.
        return ContentOptIn(
                title = title!!,
                mobileIntroduction = mobileIntroduction!!,
                mobileClosingText = mobileClosingText!!,
                optIns = optIns!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentOptIn) {
        // Fields are written in the same order as RESPONSE_NAMES, so the output object has the
        // shape that fromJson accepts.
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("mobileIntroduction")
        StringAdapter.toJson(writer, customScalarAdapters, value.mobileIntroduction)
        writer.name("mobileClosingText")
        StringAdapter.toJson(writer, customScalarAdapters, value.mobileClosingText)
        writer.name("optIns")
        IdMobileTextAdapter.obj().list().toJson(writer, customScalarAdapters, value.optIns)
    }
}
