/*
 * Maps the top-level data object to and from its single contentCMSZalbeBex field and hands the
 * nested object to HeaderComponentsMetaAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ProductDetailsSection
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Converts the flex-page query data, whose contentCMSZalbeBex field may be null.
 */
object ContentCmsZalbeBexAdapter : Adapter<ProductDetailsSection.Data> {
    val fieldNames = listOf("contentCMSZalbeBex")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailsSection.Data) {
        writer.name("contentCMSZalbeBex")
        // nullable() writes JSON null when the value is null; otherwise obj(false) wraps the
        // nested fields in their own object.
        HeaderComponentsMetaAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentCMSZalbeBex)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProductDetailsSection.Data {
        var contentCMSZalbeBex: ProductDetailsSection.ContentCMSZalbeBex? = null

        // The loop runs while the next known name is index 0. Unknown names are skipped, and the
        // end of the object yields -1. An absent field leaves null, which Data accepts rather than
        // failing.
        while (reader.selectName(fieldNames) == 0) {
            contentCMSZalbeBex = HeaderComponentsMetaAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        }

        return ProductDetailsSection.Data(
            contentCMSZalbeBex = contentCMSZalbeBex
        )
    }
}
