/*
 * Reads and writes the top-level data of the rich-content detail query, delegating the one nested
 * object to ComponentsAdapter, wrapped first by obj(false) and then by nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalbeBexRichContentDetailQuery

/**
 * Top-level data for the flex page query. contentCMSZalbeBex may be null, so a missing page yields
 * data with a null field and no exception.
 */
object CmsZalbeBexAdapter : Adapter<ZalbeBexRichContentDetailQuery.Data> {
    val RESPONSE_NAMES = listOf("contentCMSZalbeBex")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRichContentDetailQuery.Data {
        var contentCMSZalbeBex: ZalbeBexRichContentDetailQuery.ContentCMSZalbeBex? = null

        // selectName yields 0 only for contentCMSZalbeBex, and any other result ends the loop; if
        // the key repeats, the last value read wins because the variable is simply reassigned.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contentCMSZalbeBex = ComponentsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ZalbeBexRichContentDetailQuery.Data(
                contentCMSZalbeBex = contentCMSZalbeBex
        )
    }

    /**
     * The key is written even when the value is null, as an explicit JSON null; opening and
     * closing the surrounding object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRichContentDetailQuery.Data) {
        writer.name("contentCMSZalbeBex")
        ComponentsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentCMSZalbeBex)
    }
}
