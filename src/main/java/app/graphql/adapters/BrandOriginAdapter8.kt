package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery
import app.graphql3.RecipeLaneRecommendationQuery.Author

public object BrandOriginAdapter8 : Adapter<Author> {
  /**
   * Index 0 is brand and 1 is origin in fromJson; keep both in step.
   */
  public val responseNames: List<String> = listOf(
    "brand",
    "origin",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Author {
    var _brand: RecipeLaneRecommendationQuery.Brand2? = null
    var _origin: RecipeLaneRecommendationQuery.Origin? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _brand = Adapters.nullable(Adapters.obj(SupplierAdapter5)).fromJson(reader, customScalarAdapters)
        1 -> _origin = Adapters.nullable(Adapters.obj(HostEndpointAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are optional, so a response with neither key still builds an Author with two
    // nulls.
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
    // toJson always writes both names, emitting null values for absent fields.
    writer.name("brand")
    Adapters.nullable(Adapters.obj(SupplierAdapter5)).toJson(writer, customScalarAdapters, value.brand)
    writer.name("origin")
    Adapters.nullable(Adapters.obj(HostEndpointAdapter)).toJson(writer, customScalarAdapters, value.origin)
  }
}
