/*
 * Converts ZalveLiaQuery's total price before delivery to and from JSON that holds a single
 * "amount" Double, which must be present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.DoubleAdapter

object AmountAdapter6 : Adapter<ZalveLiaQuery.AggregatedTotalPriceBeforeDelivery> {
  private val RESPONSE_KEYS = listOf("amount")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalveLiaQuery.AggregatedTotalPriceBeforeDelivery {
    var amount: Double? = null
    // The loop runs while selectName answers 0, the only listed key; once it answers anything else
    // reading stops, and a second "amount" replaces the first.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
    }
    // Without an amount, !! throws NullPointerException instead of building the price.
    return ZalveLiaQuery.AggregatedTotalPriceBeforeDelivery(amount!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalveLiaQuery.AggregatedTotalPriceBeforeDelivery
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
