/*
 * Reads and writes FetchTotalPriceQuery.TotalPrice, a JSON object with two nested objects:
 * withoutDiscount is handled by PriceAmountAdapter and discount by PointsAmountAdapter, each
 * through obj(false), which opens and closes the inner object without buffering it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchTotalPriceQuery
import com.apollographql.apollo3.api.obj

object DiscountAdapter : Adapter<FetchTotalPriceQuery.TotalPrice> {
    val fieldNames = listOf(
        "withoutDiscount",
        "discount"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchTotalPriceQuery.TotalPrice {
  var withoutDiscount: FetchTotalPriceQuery.WithoutDiscount? = null
  var discount: FetchTotalPriceQuery.Discount? = null

  // Keys may arrive in either order; the index from selectName picks the adapter, so the 0 and 1
  // branches must match fieldNames.
  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> withoutDiscount = PriceAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
      1 -> discount = PointsAmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // Both nested objects are required; if either key never appears, !! throws.
  return FetchTotalPriceQuery.TotalPrice(
    withoutDiscount = withoutDiscount!!,
    discount = discount!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchTotalPriceQuery.TotalPrice) {
  writer.name("withoutDiscount")
  PriceAmountAdapter.obj(false).toJson(writer, customScalarAdapters, value.withoutDiscount)
  writer.name("discount")
  PointsAmountAdapter.obj(false).toJson(writer, customScalarAdapters, value.discount)
}
}
