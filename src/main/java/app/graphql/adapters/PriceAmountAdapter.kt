/*
 * Converts the WithoutDiscount object of FetchTotalPriceQuery, with one required Double "amount",
 * to and from JSON. Both directions work inside an object that the caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchTotalPriceQuery
import com.apollographql.apollo3.api.DoubleAdapter

object PriceAmountAdapter : Adapter<FetchTotalPriceQuery.WithoutDiscount> {
  private val RESPONSE_KEYS = listOf("amount")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchTotalPriceQuery.WithoutDiscount {
    var amount: Double? = null
    // The loop keeps the last "amount" read and stops on any other selectName result.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
    }
    // If no "amount" was read, the !! throws NullPointerException.
    return FetchTotalPriceQuery.WithoutDiscount(amount!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchTotalPriceQuery.WithoutDiscount
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
