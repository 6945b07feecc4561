package app.search10

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.search9.SearchProductsExperimentalQuery.Facet
import app.search9.SearchProductsExperimentalQuery.FacetsQuickFilters
import app.search9.SearchProductsExperimentalQuery.QuickFilter

public object FacetsQuickFiltersAdapter : b_2<FacetsQuickFilters> {
  /**
   * Index order must match the when branches: 0 is facets, 1 is quickFilters.
   */
  private val RESPONSE_NAMES: List<String> = listOf("facets", "quickFilters")

  override fun a(reader: f_2, customScalarAdapters: p_2): FacetsQuickFilters {
    var facets: List<Facet>? = null
    var quickFilters: List<QuickFilter>? = null

    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        // Lists of non-null elements; an absent list leaves the variable null.
        0 -> facets = d_2.a(d_2.c(FacetAdapter, true)).a(reader, customScalarAdapters)
        1 -> quickFilters = d_2.a(d_2.c(QuickFilterAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both lists are required; a missing one throws here.
    return FacetsQuickFilters(
      facets = facets!!,
      quickFilters = quickFilters!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: FacetsQuickFilters) {
    // Writes in RESPONSE_NAMES order so output mirrors the reader's field names.
    writer.J1("facets")
    d_2.a(d_2.c(FacetAdapter, true)).b(writer, customScalarAdapters, value.facets)

    writer.J1("quickFilters")
    d_2.a(d_2.c(QuickFilterAdapter, true)).b(writer, customScalarAdapters, value.quickFilters)
  }
}
