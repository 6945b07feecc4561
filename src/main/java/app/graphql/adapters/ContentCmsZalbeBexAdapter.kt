package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.ZalbeBexContentQuery

/**
 * Converts the flex-page query data, whose contentCMSZalbeBex field may be null.
 */
object ContentCmsZalbeBexAdapter : Adapter3<ZalbeBexContentQuery.Data> {
    val fieldNames = listOf("contentCMSZalbeBex")

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexContentQuery.Data) {
        writer.name("contentCMSZalbeBex")
        // The object adapter is non-nullable, and Adapters.nullable wraps it to handle a null
        // value.
        Adapters.nullable(Adapters.objectAdapter(wrapped = HeaderComponentsMetaAdapter, isNullable = false)).write(writer, customScalarAdapters, value.contentCMSZalbeBex)
    }

    override fun read(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): ZalbeBexContentQuery.Data {
        var contentCMSZalbeBex: ZalbeBexContentQuery.ContentCMSZalbeBex? = null

        // If the key is absent, the result holds null rather than failing. A repeated key keeps
        // the last value.
        while (reader.selectName(fieldNames) == 0) {
            contentCMSZalbeBex = Adapters.nullable(Adapters.objectAdapter(wrapped = HeaderComponentsMetaAdapter, isNullable = false)).read(reader, customScalarAdapters)
        }

        return ZalbeBexContentQuery.Data(
            contentCMSZalbeBex = contentCMSZalbeBex
        )
    }
}
