// Written from its caller PaymentSummaryAdapter2, as AmountAdapter17 reads the price before delivery.
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.OrderPriceAndPaymentQuery.AggregatedTotalPriceAfterDelivery
import com.apollographql.apollo3.api.DoubleAdapter

/**
 * Adapter for AggregatedTotalPriceAfterDelivery; reads and writes a single "amount" field as a
 * Double.
 */
object AmountAdapter16 : Adapter<AggregatedTotalPriceAfterDelivery> {
  val fieldNames: List<String> = listOf("amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedTotalPriceAfterDelivery {
    var amount: Double? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        // Only index 0 is mapped; any other result from selectName ends the loop.
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters) as Double
        else -> break
      }
    }
    // A missing "amount" makes the !! throw a NullPointerException, since the field is required.
    return AggregatedTotalPriceAfterDelivery(
        amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AggregatedTotalPriceAfterDelivery,
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
