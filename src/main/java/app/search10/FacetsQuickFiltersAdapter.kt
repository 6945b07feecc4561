/*
 * Reads and writes the Facets object, which holds two lists: facets and quickFilters. Each element
 * goes through FacetAdapter or QuickFilterAdapter wrapped with obj(true), a buffered object
 * adapter, which is what lets those element adapters rewind to the start of the object. Both lists
 * are required.
 */
package app.search10

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.search9.SearchProductsExperimentalQuery.Facet
import app.search9.SearchProductsExperimentalQuery.Facets
import app.search9.SearchProductsExperimentalQuery.QuickFilter

public object FacetsQuickFiltersAdapter : Adapter<Facets> {
  private val RESPONSE_NAMES: List<String> = listOf("facets", "quickFilters")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Facets {
    var facets: List<Facet>? = null
    var quickFilters: List<QuickFilter>? = null

    // Fields may come in either order, since selectName matches by name and returns the index into
    // RESPONSE_NAMES; any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> facets = FacetAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        1 -> quickFilters = QuickFilterAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing facets or quickFilters key leaves its variable null, so the !! throws; an empty
    // list is kept as it is.
    return Facets(
      facets = facets!!,
      quickFilters = quickFilters!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Facets) {
    writer.name("facets")
    FacetAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.facets)

    writer.name("quickFilters")
    QuickFilterAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.quickFilters)
  }
}
