/*
 * Reads and writes ProductDetailsSection's Meta object, whose one field, targetedHeaders, is an
 * optional string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ProductDetailsSection
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object TargetedHeadersAdapter : Adapter<ProductDetailsSection.Meta> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsSection.Meta {
        var targetedHeaders: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null, so targetedHeaders can be null even
                // when the field is present.
                0 -> targetedHeaders = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No !! is applied, so an object lacking targetedHeaders still yields a Meta with null.
        return ProductDetailsSection.Meta(targetedHeaders = targetedHeaders)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProductDetailsSection.Meta,
    ) {
        writer.name("targetedHeaders")
        // A null targetedHeaders is written as an explicit JSON null rather than being left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetedHeaders)
    }

    private val RESPONSE_NAMES = listOf("targetedHeaders")
}
