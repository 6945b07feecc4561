package app.search10

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.catalog.SearchFacetAdapter
import app.search9.SearchProductsExperimentalQuery.Facet

public object FacetAdapter : b_2<Facet> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): Facet {

    var __typename_: String? = null

    while (true) {
      // Only __typename is read here; other keys stop the loop.
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> __typename_ = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Back to the start of the object so the fragment is read from all of it
    reader.M()
    val searchFacetFragment = SearchFacetAdapter.parse(reader, customScalarAdapters)

    // Throws if __typename never appeared.
    return Facet(
      __typename = __typename_!!,
      searchFacetFragment = searchFacetFragment
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: Facet) {
    writer.J1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)

    // Fragment fields are written into the same object, after __typename.
    val searchFacetFragment = value.searchFacetFragment
    SearchFacetAdapter.write(
      writer = writer,
      customScalarAdapters = customScalarAdapters,
      value = searchFacetFragment
    )
  }
}
