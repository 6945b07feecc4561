/*
 * Wraps another ProductDetailsSection adapter and forwards every fromJson and toJson call to it
 * unchanged, so it behaves exactly as realAdapter does.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ProductDetailsSection

/**
 * realAdapter is set at construction and cannot be replaced afterwards.
 */
class PlaceholderAdapter2(
  private val realAdapter: Adapter<ProductDetailsSection>
) : Adapter<ProductDetailsSection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
    this.realAdapter.fromJson(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailsSection) =
    this.realAdapter.toJson(writer, customScalarAdapters, value)
}
