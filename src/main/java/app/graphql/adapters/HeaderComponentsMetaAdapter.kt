/*
 * Converts the ContentCMSZalbeBex section of ProductDetailsSection, which has three optional
 * parts: a header, a list of components and a meta object. Each part is delegated to its own
 * adapter, wrapped with obj for the braces, list for the array and nullable so JSON null is
 * accepted. The same wrapped chains are used for reading and writing, so the two directions stay
 * symmetric.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ProductDetailsSection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object HeaderComponentsMetaAdapter : Adapter<ProductDetailsSection.ContentCMSZalbeBex> {
    private val RESPONSE_NAMES: List<String> = listOf("header", "components", "meta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsSection.ContentCMSZalbeBex {
        var header: ProductDetailsSection.Header? = null
        var components: List<ProductDetailsSection.Component>? = null
        var meta: ProductDetailsSection.Meta? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) picks the buffered object wrapper, which lets the inner adapter rewind
                // within the object, while meta below uses the plain wrapper.
                0 -> header = ContentHeaderAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // The order of wrapping matters: each element is a buffered object, list holds
                // those, and nullable applies to the whole array, so components may be null but
                // may not contain null entries.
                1 -> components = ComponentTypeUnionAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                2 -> meta = TargetedHeadersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // None of the three is asserted, so an empty object yields a section with header,
        // components and meta all null.
        return ProductDetailsSection.ContentCMSZalbeBex(
            header = header,
            components = components,
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailsSection.ContentCMSZalbeBex) {
        writer.name("header")
        ContentHeaderAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.header)
        writer.name("components")
        ComponentTypeUnionAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.components)
        writer.name("meta")
        TargetedHeadersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.meta)
    }
}
