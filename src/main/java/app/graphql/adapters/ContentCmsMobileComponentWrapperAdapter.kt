/*
 * Reads and writes the top-level Data of Address2, whose only field is an optional component
 * object parsed by PropositionHeaderAdapter. The nested object is wrapped so that it is opened and
 * closed around the inner adapter, buffered for rewinding, and allowed to be JSON null in both
 * directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.Address2.ContentCMSMobileComponent
import app.graphql3.Address2.Data
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentCmsMobileComponentWrapperAdapter : Adapter<Data> {
    val fieldNames = listOf("contentCMSMobileComponent")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var contentCMSMobileComponent: ContentCMSMobileComponent? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // obj(true) buffers the object before PropositionHeaderAdapter reads it, and
                // nullable() maps JSON null to a null field.
                0 -> contentCMSMobileComponent = PropositionHeaderAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing key leaves the component null rather than throwing.
        return Data(
            contentCMSMobileComponent = contentCMSMobileComponent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("contentCMSMobileComponent")
        PropositionHeaderAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentCMSMobileComponent)
    }
}
