package app.search10

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.search9.SearchProductsExperimentalQuery.FacetsQuickFilters
import app.search9.SearchProductsExperimentalQuery.Product
import app.search9.SearchProductsExperimentalQuery.SearchProductsExperimental
import app.search9.SearchProductsExperimentalQuery.Sponsoring

public object SearchProductsAdapter : b_2<SearchProductsExperimental> {
  /**
   * Indices 0..3 map to facets, products, sponsoring, totalFound in this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("facets", "products", "sponsoring", "totalFound")

  override fun a(reader: f_2, customScalarAdapters: p_2)
      : SearchProductsExperimental {
    var facets: FacetsQuickFilters? = null
    var products: List<Product>? = null
    var sponsoring: Sponsoring? = null
    var totalFound: Int? = null

    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // Wrapped in d_2.b, so facets and sponsoring may be null and stay nullable.
        0 -> facets = d_2.b(d_2.c(FacetsQuickFiltersAdapter, false)).a(reader, customScalarAdapters)
        1 -> products = d_2.a(d_2.c(ProductAdapter, true)).a(reader, customScalarAdapters)
        2 -> sponsoring = d_2.b(d_2.c(SponsoringAdapter, false)).a(reader, customScalarAdapters)
        // totalFound is read as an Int via d_2.b.
        3 -> totalFound = d_2.b.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // products and totalFound are required and throw if absent; facets and sponsoring pass through
    // as null.
    return SearchProductsExperimental(
      facets = facets,
      products = products!!,
      sponsoring = sponsoring,
      totalFound = totalFound!!
    )
  }

  /**
   * Nullable fields are still written, using the same nullable wrappers as reading.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchProductsExperimental) {
    writer.J1("facets")
    d_2.b(d_2.c(FacetsQuickFiltersAdapter, false)).b(writer, customScalarAdapters, value.facets)

    writer.J1("products")
    d_2.a(d_2.c(ProductAdapter, true)).b(writer, customScalarAdapters, value.products)

    writer.J1("sponsoring")
    d_2.b(d_2.c(SponsoringAdapter, false)).b(writer, customScalarAdapters, value.sponsoring)

    writer.J1("totalFound")
    d_2.b.b(writer, customScalarAdapters, value.totalFound)
  }
}
