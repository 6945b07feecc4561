/*
 * Converts a loyalty-program product entry between JSON and the query's Product model. It holds an
 * integer points value, optional overrides parsed by PriceAdapter6, and a required nested product
 * parsed by ProductDetailsAdapter2. Input fields may come in any order, while toJson writes
 * points, overrides, product.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.Overrides
import app.graphql3.LoyaltyProgramQuery.Product as Product2
import app.graphql3.LoyaltyProgramQuery.Product1 as ProductDetails2
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PointsProductAdapter : Adapter<Product2> {
  /**
   * Indices 0, 1 and 2 in fromJson follow this order, so reordering the list without changing the
   * when branches would store values in the wrong fields.
   */
  public val responseNames: List<String> = listOf(
    "points",
    "overrides",
    "product",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Product2 {
    var _points: Int? = null
    var _overrides: Overrides? = null
    var _product: ProductDetails2? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _points = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _overrides = PriceAdapter6.obj().nullable().fromJson(reader, customScalarAdapters)
        // Unlike overrides, product is read without nullable(), so it has to be a JSON object.
        2 -> _product = ProductDetailsAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // points and product are required through !!, while overrides stays null when it is absent.
    return Product2(
      points = _points!!,
      overrides = _overrides,
      product = _product!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Product2,
  ) {
    writer.name("points")
    IntAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("overrides")
    PriceAdapter6.obj().nullable().toJson(writer, customScalarAdapters, value.overrides)
    writer.name("product")
    ProductDetailsAdapter2.obj().toJson(writer, customScalarAdapters, value.product)
  }
}
