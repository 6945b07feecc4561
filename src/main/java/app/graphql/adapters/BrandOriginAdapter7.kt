package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.RecipeLaneRecommendationQuery.Author
import app.graphql3.RecipeLaneRecommendationQuery.Brand
import app.graphql3.RecipeLaneRecommendationQuery.Origin

/**
 * Maps the brand and origin pair into Author; both parts are optional.
 */
object BrandOriginAdapter7 : com.apollographql.apollo3.api.Adapter<Author> {
  val RESPONSE_FIELDS = listOf("brand", "origin")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Author {
    var brand: Brand? = null
    var origin: Origin? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // nullable() wraps the object adapter, so an absent or null brand stays null instead of
        // failing.
        0 -> brand = SupplierAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> origin = ServerAddressAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike most adapters here, there is no !! in this constructor call, so an empty object still
    // yields an Author with two nulls.
    return Author(
        brand = brand,
        origin = origin
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: Author
  ) {
    writer.name("brand")
    SupplierAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.brand)
    writer.name("origin")
    ServerAddressAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.origin)
  }
}
