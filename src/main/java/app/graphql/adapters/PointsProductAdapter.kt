package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.Overrides
import app.graphql3.LoyaltyProgramQuery.Product2
import app.graphql3.LoyaltyProgramQuery.ProductDetails2

public object PointsProductAdapter : Adapter<Product2> {
  /**
   * Indices 0..2 in fromJson follow this order; reordering the list without the branches swaps
   * fields.
   */
  public val responseNames: List<String> = listOf(
    "points",
    "overrides",
    "product",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Product2 {
    var _points: Int? = null
    var _overrides: Overrides? = null
    var _product: ProductDetails2? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _points = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        // overrides is nullable and passes through as null when absent or null in the response.
        1 -> _overrides = Adapters.nullable(Adapters.obj(PriceAdapter6)).fromJson(reader, customScalarAdapters)
        2 -> _product = Adapters.obj(ProductDetailsAdapter2).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // points and product are required: if either key is missing the !! throws
    // NullPointerException, while overrides may stay null.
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
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("overrides")
    Adapters.nullable(Adapters.obj(PriceAdapter6)).toJson(writer, customScalarAdapters, value.overrides)
    writer.name("product")
    Adapters.obj(ProductDetailsAdapter2).toJson(writer, customScalarAdapters, value.product)
  }
}
