/*
 * Converts the response object holding one optional contentResourceBundle field to and from
 * CmsResourceBundleQuery.Data, handing the nested object to LabelsLocaleAdapter in both
 * directions. fromJson scans names until selectName gives an index other than 0, so a missing or
 * null field leaves the bundle null rather than failing.
 */
package app.graphql.adapters

import app.graphql3.CmsResourceBundleQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentResourceBundleAdapter : Adapter<CmsResourceBundleQuery.Data> {
    val RESPONSE_NAMES = listOf("contentResourceBundle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CmsResourceBundleQuery.Data {
        var contentResourceBundle: CmsResourceBundleQuery.ContentResourceBundle? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() handles the nested object's braces, and nullable() lets a JSON null
                // through as a Kotlin null.
                0 -> contentResourceBundle = LabelsLocaleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CmsResourceBundleQuery.Data(
            contentResourceBundle = contentResourceBundle
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CmsResourceBundleQuery.Data) {
        writer.name("contentResourceBundle")
        LabelsLocaleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contentResourceBundle)
    }
}
