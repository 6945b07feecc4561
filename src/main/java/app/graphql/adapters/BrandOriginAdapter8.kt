/*
 * Converts an Author object between JSON and the Author model, which holds two optional nested
 * objects, brand and origin, each handled by its own adapter. fromJson collects the two values by
 * field name in any order, and toJson always writes them back as brand first, then origin.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery
import app.graphql3.RecipeLaneRecommendationQuery.Author
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object BrandOriginAdapter8 : Adapter<Author> {
  /**
   * Order matters here, because selectName returns a position in this list and fromJson's branches
   * 0 and 1 rely on that position.
   */
  public val responseNames: List<String> = listOf(
    "brand",
    "origin",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Author {
    var _brand: RecipeLaneRecommendationQuery.Brand? = null
    var _origin: RecipeLaneRecommendationQuery.Origin? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _brand = SupplierAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _origin = HostEndpointAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Author(
      brand = _brand,
      origin = _origin
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Author,
  ) {
    writer.name("brand")
    SupplierAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.brand)
    writer.name("origin")
    HostEndpointAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.origin)
  }
}
