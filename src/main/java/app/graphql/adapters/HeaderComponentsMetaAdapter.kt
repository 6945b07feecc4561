package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.ZalbeBexContentQuery

/**
 * All three page parts are optional; a missing key and a JSON null both end up as null.
 */
object HeaderComponentsMetaAdapter : Adapter<ZalbeBexContentQuery.ContentCMSZalbeBex> {
    private val RESPONSE_NAMES: List<String> = listOf("header", "components", "meta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexContentQuery.ContentCMSZalbeBex {
        var header: ZalbeBexContentQuery.Header? = null
        var components: List<ZalbeBexContentQuery.Component>? = null
        var meta: ZalbeBexContentQuery.Meta? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true flag passed to obj is used for header and components but not for meta;
                // toJson passes the same flags.
                0 -> header = Adapters.nullable(Adapters.obj(ContentHeaderAdapter, true)).fromJson(reader, customScalarAdapters)
                // A null list becomes null, while an empty array gives an empty list; the elements
                // themselves may not be null.
                1 -> components = Adapters.nullable(Adapters.list(Adapters.obj(ComponentTypeUnionAdapter, true))).fromJson(reader, customScalarAdapters)
                // meta is built with obj(TargetedHeadersAdapter) and no flag.
                2 -> meta = Adapters.nullable(Adapters.obj(TargetedHeadersAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // Nothing here is asserted, so a page with none of these keys still parses.
        return ZalbeBexContentQuery.ContentCMSZalbeBex(
            header = header,
            components = components,
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexContentQuery.ContentCMSZalbeBex) {
        writer.name("header")
        // Every field is written even when null, and each uses the same adapter chain as fromJson.
        Adapters.nullable(Adapters.obj(ContentHeaderAdapter, true)).toJson(writer, customScalarAdapters, value.header)
        writer.name("components")
        Adapters.nullable(Adapters.list(Adapters.obj(ComponentTypeUnionAdapter, true))).toJson(writer, customScalarAdapters, value.components)
        writer.name("meta")
        Adapters.nullable(Adapters.obj(TargetedHeadersAdapter)).toJson(writer, customScalarAdapters, value.meta)
    }
}
