/*
 * Reads and writes the top-level data of the page entries query, whose only field holds an
 * optional component object. The nested object is parsed by PageEntriesAdapter. It is wrapped so
 * that the object is opened and closed around the inner adapter, buffered, and allowed to be JSON
 * null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchPageEntriesQuery.ContentCMSMobileComponent as FetchPageEntriesComponent
import app.graphql3.FetchPageEntriesQuery.Data as FetchPageEntriesData
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentCmsMobileComponentAdapter : Adapter<FetchPageEntriesData> {
    val fieldNames = listOf("contentCMSMobileComponent")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchPageEntriesData {
        var contentCMSMobileComponent: FetchPageEntriesComponent? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // obj(true) buffers the nested object so the inner adapter can rewind over it, and
                // nullable() lets a JSON null come through as a null field.
                0 -> contentCMSMobileComponent = PageEntriesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the key never appears, the field stays null instead of failing.
        return FetchPageEntriesData(
            contentCMSMobileComponent = contentCMSMobileComponent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchPageEntriesData) {
        writer.name("contentCMSMobileComponent")
        // This uses the same obj(true).nullable() chain as fromJson, so a null component is
        // written as an explicit JSON null.
        PageEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentCMSMobileComponent)
    }
}
