/*
 * Converts a loyalty program's price overrides, a pair of required objects basePrice and
 * discountedPrice, to and from JSON. Each price object is delegated to its own inner adapter, and
 * both are wrapped in the buffered obj(true). Missing either field makes fromJson throw.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.obj

object PriceAdapter6 : Adapter<LoyaltyProgramQuery.Overrides> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LoyaltyProgramQuery.Overrides {
    var _basePrice: LoyaltyProgramQuery.BasePrice? = null
    var _discountedPrice: LoyaltyProgramQuery.DiscountedPrice? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) reads each price object completely before handing it on, so the inner adapters
        // see the whole object rather than a partly consumed stream.
        0 -> _basePrice =
            TypenameFragmentAdapter4.obj(true).fromJson(reader, customScalarAdapters)
        1 -> _discountedPrice =
            TypenameAdapter4.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both prices must have been read; one absent price fails the !! here.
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
    TypenameFragmentAdapter4.obj(true).toJson(writer, customScalarAdapters, value.basePrice)

    writer.name("discountedPrice")
    // The same buffered wrapping as in fromJson is used, so both price objects are written in the
    // shape they were read in.
    TypenameAdapter4.obj(true).toJson(writer, customScalarAdapters, value.discountedPrice)
  }

  val RESPONSE_NAMES = listOf("basePrice", "discountedPrice")
}
