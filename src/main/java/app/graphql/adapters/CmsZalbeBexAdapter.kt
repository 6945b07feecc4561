package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters.nullable
import app.graphql.runtime.Adapters.obj
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.ZalbeBexRichContentDetailQuery

/**
 * Top-level data for the flex page query. contentCMSZalbeBex may be null, so a missing page yields
 * data with a null field and no exception.
 */
object CmsZalbeBexAdapter : Adapter3<ZalbeBexRichContentDetailQuery.ZalbeBexRichContentDetailData> {
    val RESPONSE_NAMES = listOf("contentCMSZalbeBex")
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexRichContentDetailQuery.ZalbeBexRichContentDetailData {
        var contentCMSZalbeBex: ZalbeBexRichContentDetailQuery.ContentCMSZalbeBex? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ComponentsAdapter runs only when the value is not JSON null.
                0 -> contentCMSZalbeBex = nullable(obj(ComponentsAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ZalbeBexRichContentDetailQuery.ZalbeBexRichContentDetailData(
                contentCMSZalbeBex = contentCMSZalbeBex
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRichContentDetailQuery.ZalbeBexRichContentDetailData) {
        writer.name("contentCMSZalbeBex")
        nullable(obj(ComponentsAdapter, false)).toJson(writer, customScalarAdapters, value.contentCMSZalbeBex)
    }
}
