/*
 * Reads and writes FenvoLorProduct with a selectName loop and hands the product object to
 * IdAdapter wrapped in obj() and nullable(). ProductDataAdapter uses this adapter for each element
 * of its fenvoLorProducts list.
 */
package app.catalog

import app.catalog.SearchProductFragment.FenvoLorProduct
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Parses one entry of fenvoLorProducts: a required quantity and an optional product.
 */
public object CartLineAdapter : Adapter<FenvoLorProduct> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "quantity",
    "product"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProduct {
    var quantity: Int? = null
    var product: SearchProductFragment.Product? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj() puts the object's braces around IdAdapter, and nullable() turns a JSON null into a
        // null product instead of failing.
        1 -> product =
            IdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no quantity was read, !! throws here, so no FenvoLorProduct is built from incomplete
    // data.
    return FenvoLorProduct(
      quantity = quantity!!,
      product = product
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FenvoLorProduct
  ) {
    // Both names are always written; a null product goes out as JSON null through the nullable()
    // wrapper.
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("product")
    IdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.product)
  }
}
