/*
 * Converts one Product of the experimental search response to and from JSON. Only __typename is
 * read here. After a rewind, the catalog ProductAdapter's readProduct parses the full object into
 * searchProductExperimentalFragment, and on output writeProduct writes that fragment's fields
 * after __typename.
 */
package app.search10

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.catalog.ProductAdapter as CatalogProductAdapter
import app.search9.SearchProductsExperimentalQuery.Product

public object ProductAdapter : Adapter<Product> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product {

    var __typename: String? = null

    // Loops until selectName returns anything other than 0; only __typename is taken from this
    // first pass over the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Back to the start of the object so the fragment is read from all of it
    reader.rewind()
    val productFragment = CatalogProductAdapter.readProduct(reader, customScalarAdapters)

    // Throws through !! when the object had no __typename, so every Product carries one.
    return Product(
      __typename = __typename!!,
      searchProductExperimentalFragment = productFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Product) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    val productFragment = value.searchProductExperimentalFragment
    CatalogProductAdapter.writeProduct(
      writer = writer,
      customScalarAdapters = customScalarAdapters,
      value = productFragment
    )
  }
}
