/*
 * Converts the discount object of the total-price query, which holds one required Double "amount",
 * between JSON and Discount. fromJson reads until selectName reports no known name, and toJson
 * writes the single pair, leaving the enclosing braces to the caller.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchTotalPriceQuery.Discount

public object PointsAmountAdapter : Adapter<Discount> {
  public val FIELD_NAMES: List<String> = listOf(
      "amount"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Discount {
    var amount: Double? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A discount with no "amount" key leaves amount null, so the !! throws NullPointerException.
    return Discount(
      amount = amount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Discount) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
