package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.LoyaltyProgramQuery

/**
 * Maps the overrides object. Both prices are required even though each object adapter is built
 * with nullable = true.
 */
object PriceAdapter6 : Adapter<LoyaltyProgramQuery.Overrides> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LoyaltyProgramQuery.Overrides {
    var _basePrice: LoyaltyProgramQuery.BasePrice? = null
    var _discountedPrice: LoyaltyProgramQuery.DiscountedPrice? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each price object is read by its own adapter. A missing key leaves the variable null,
        // which fails at construction below.
        0 -> _basePrice =
            Adapters.obj(TypenameFragmentAdapter4, nullable = true).fromJson(reader, customScalarAdapters)
        1 -> _discountedPrice =
            Adapters.obj(TypenameAdapter4, nullable = true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both !! throw when either price key is absent from the response.
    return LoyaltyProgramQuery.Overrides(
      basePrice = _basePrice!!,
      discountedPrice = _discountedPrice!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramQuery.Overrides,
  ) {
    writer.name("basePrice")
    Adapters.obj(TypenameFragmentAdapter4, nullable = true).toJson(writer, customScalarAdapters, value.basePrice)

    writer.name("discountedPrice")
    Adapters.obj(TypenameAdapter4, nullable = true).toJson(writer, customScalarAdapters, value.discountedPrice)
  }

  /**
   * The position of each name is the case number in fromJson; reordering the list swaps the two
   * prices.
   */
  val RESPONSE_NAMES = listOf("basePrice", "discountedPrice")
}
