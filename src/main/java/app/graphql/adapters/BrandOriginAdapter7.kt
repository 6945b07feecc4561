package app.graphql.adapters

import app.graphql3.RecipeLaneRecommendationQuery.AuthorInfo
import app.graphql3.RecipeLaneRecommendationQuery.BrandInfo
import app.graphql3.RecipeLaneRecommendationQuery.OriginInfo

/**
 * Maps the brand and origin pair into AuthorInfo; both parts are optional.
 */
object BrandOriginAdapter7 : G6.b_2<AuthorInfo> {
  val RESPONSE_FIELDS = listOf("brand", "origin")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): AuthorInfo {
    var brand: BrandInfo? = null
    var origin: OriginInfo? = null
    while (true) {
      when (reader.y4(RESPONSE_FIELDS)) {
        // d_2.b wraps the object adapter, so an absent or null brand stays null instead of
        // failing.
        0 -> brand = G6.d_2.b(G6.d_2.c(SupplierAdapter4, false)).a(reader, customScalarAdapters)
        1 -> origin = G6.d_2.b(G6.d_2.c(ServerAddressAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike most adapters here, there is no !! in this constructor call, so an empty object still
    // yields an AuthorInfo with two nulls.
    return AuthorInfo(
        brand = brand,
        origin = origin
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: AuthorInfo
  ) {
    writer.J1("brand")
    G6.d_2.b(G6.d_2.c(SupplierAdapter4, false)).b(writer, customScalarAdapters, value.brand)
    writer.J1("origin")
    G6.d_2.b(G6.d_2.c(ServerAddressAdapter, false)).b(writer, customScalarAdapters, value.origin)
  }
}
