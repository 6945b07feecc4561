package app.search10

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.catalog.ProductAdapter as CatalogProductAdapter
import app.search9.SearchProductsExperimentalQuery.Product

public object ProductAdapter : b_2<Product> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): Product {

    var __typename: String? = null

    while (true) {
      // Stops at the first name other than __typename.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Back to the start of the object so the fragment is read from all of it
    reader.M()
    val productFragment = CatalogProductAdapter.readProduct(reader, customScalarAdapters)

    // Throws if __typename was missing.
    return Product(
      __typename = __typename!!,
      productFragment = productFragment
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: Product) {
    writer.J1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)

    // Fragment fields are written alongside __typename in one object.
    val productFragment = value.productFragment
    CatalogProductAdapter.writeProduct(
      writer = writer,
      customScalarAdapters = customScalarAdapters,
      value = productFragment
    )
  }
}
