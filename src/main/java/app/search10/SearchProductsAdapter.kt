/*
 * Converts the searchProductsExperimental result object, which has four fields: facets, products,
 * sponsoring and totalFound. fromJson fills one local per field as selectName matches its name,
 * then builds the result. products and totalFound must be present, while facets and sponsoring are
 * read through nullable() and may be null. toJson writes the four fields in a fixed order, each
 * through the same adapter chain used for reading.
 */
package app.search10

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.search9.SearchProductsExperimentalQuery.Facets
import app.search9.SearchProductsExperimentalQuery.Product
import app.search9.SearchProductsExperimentalQuery.SearchProductsExperimental
import app.search9.SearchProductsExperimentalQuery.Sponsoring

public object SearchProductsAdapter : Adapter<SearchProductsExperimental> {
  private val RESPONSE_NAMES: List<String> = listOf("facets", "products", "sponsoring", "totalFound")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
      : SearchProductsExperimental {
    var facets: Facets? = null
    var products: List<Product>? = null
    var sponsoring: Sponsoring? = null
    var totalFound: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Wrapped in IntAdapter, so facets and sponsoring may be null and stay nullable.
        0 -> facets = FacetsQuickFiltersAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // Each product uses obj(true), a buffered object, because ProductAdapter rewinds to the
        // start of the object to read its fragment.
        1 -> products = ProductAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        2 -> sponsoring = SponsoringAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // totalFound is read as an Int via IntAdapter.
        3 -> totalFound = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing products or totalFound makes the !! throw; a null or absent facets or sponsoring
    // is passed through as null.
    return SearchProductsExperimental(
      facets = facets,
      products = products!!,
      sponsoring = sponsoring,
      totalFound = totalFound!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductsExperimental) {
    writer.name("facets")
    // nullable() writes a JSON null when value.facets is null, so the facets key is written in
    // every case.
    FacetsQuickFiltersAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.facets)

    writer.name("products")
    ProductAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.products)

    writer.name("sponsoring")
    SponsoringAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.sponsoring)

    writer.name("totalFound")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalFound)
  }
}
