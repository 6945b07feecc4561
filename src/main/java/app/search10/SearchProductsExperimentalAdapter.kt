package app.search10

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.search9.SearchProductsExperimentalQuery

/**
 * The adapter used to read the data of the query.
 */
public object SearchProductsExperimentalAdapter : b_2<SearchProductsExperimentalQuery.SearchProductsExperimentalData> {
  private val RESPONSE_NAMES: List<String> = listOf("searchProductsExperimental")

  override fun a(reader: f_2, customScalarAdapters: p_2)
      : SearchProductsExperimentalQuery.SearchProductsExperimentalData {
    var searchProductsExperimental: SearchProductsExperimentalQuery.SearchProductsExperimental? = null

    // Reads fields while the next name is one of RESPONSE_NAMES
    while (true) {
      // y4 returns the index of the next name in RESPONSE_NAMES, or another value that ends the
      // loop.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> searchProductsExperimental = d_2.c(SearchProductsAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws if the response lacked searchProductsExperimental, since the field is
    // required.
    return SearchProductsExperimentalQuery.SearchProductsExperimentalData(
      searchProductsExperimental = searchProductsExperimental!!
    )
  }

  /**
   * Writes the single field under the same name the reader expects.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchProductsExperimentalQuery.SearchProductsExperimentalData) {
    writer.J1("searchProductsExperimental")
    d_2.c(SearchProductsAdapter, false).b(writer, customScalarAdapters, value.searchProductsExperimental)
  }
}
