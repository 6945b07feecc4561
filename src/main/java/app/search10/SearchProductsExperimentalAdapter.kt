/*
 * Top-level adapter for the query's Data, whose only field is searchProductsExperimental. It
 * delegates that object to SearchProductsAdapter wrapped in obj(false), which opens and closes the
 * JSON object without buffering. That starts the chain down to the facet, product and sponsoring
 * adapters. It also writes Data back out in the same shape.
 */
package app.search10

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.search9.SearchProductsExperimentalQuery

/**
 * The adapter used to read the data of the query.
 */
public object SearchProductsExperimentalAdapter : Adapter<SearchProductsExperimentalQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("searchProductsExperimental")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
      : SearchProductsExperimentalQuery.Data {
    var searchProductsExperimental: SearchProductsExperimentalQuery.SearchProductsExperimental? = null

    // Reads fields while the next name is one of RESPONSE_NAMES
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> searchProductsExperimental = SearchProductsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the searchProductsExperimental key was not found, the !! throws instead of building Data.
    return SearchProductsExperimentalQuery.Data(
      searchProductsExperimental = searchProductsExperimental!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductsExperimentalQuery.Data) {
    writer.name("searchProductsExperimental")
    SearchProductsAdapter.obj(false).toJson(writer, customScalarAdapters, value.searchProductsExperimental)
  }
}
