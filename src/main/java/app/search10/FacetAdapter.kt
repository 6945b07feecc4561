/*
 * Converts one Facet object of the experimental product search response between JSON and its
 * Kotlin class. fromJson reads __typename, rewinds the reader and hands the whole object to
 * SearchFacetAdapter for the fragment fields. toJson writes __typename, then lets
 * SearchFacetAdapter write the rest into the same object.
 */
package app.search10

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.catalog.SearchFacetAdapter
import app.search9.SearchProductsExperimentalQuery.Facet

public object FacetAdapter : Adapter<Facet> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Facet {

    var __typename_: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Back to the start of the object so the fragment is read from all of it
    reader.rewind()
    val searchFacetFragment = SearchFacetAdapter.fromJson(reader, customScalarAdapters)

    // __typename must be present; if the loop never saw it, the !! throws a NullPointerException
    // instead of building a Facet.
    return Facet(
      __typename = __typename_!!,
      searchFacetFragment = searchFacetFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Facet) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    val searchFacetFragment = value.searchFacetFragment
    SearchFacetAdapter.toJson(
      writer = writer,
      customScalarAdapters = customScalarAdapters,
      value = searchFacetFragment
    )
  }
}
