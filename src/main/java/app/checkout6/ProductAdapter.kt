/*
 * Reads a product object in two passes: first __typename, then, after a rewind, the whole object
 * again through ProductDataAdapter into a SearchProductFragment. Writing puts __typename and the
 * fragment's fields into the same object.
 */
package app.checkout6

import app.catalog.ProductDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object ProductAdapter : Adapter<CheckoutOrderLineData.Product> {
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    CheckoutOrderLineData.Product {

    var typename: String? = null
    // Only __typename is taken in this pass; every other product field is skipped here and read in
    // the second pass.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields.
    reader.rewind()
    val searchProductFragment = ProductDataAdapter.fromJson(reader, customScalarAdapters)
    // __typename must be present, otherwise !! throws NullPointerException even if the fragment
    // read succeeded.
    return CheckoutOrderLineData.Product(
      __typename = typename!!,
      searchProductFragment = searchProductFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutOrderLineData.Product,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ProductDataAdapter.toJson(writer, customScalarAdapters, value.searchProductFragment)
  }
}
