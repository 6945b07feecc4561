package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.OrderPriceAndPaymentQuery.AggregatedTotalPriceBeforeDelivery

/**
 * Adapter for AggregatedTotalPriceBeforeDelivery; reads and writes a single "amount" field as a
 * Double.
 */
object AmountAdapter17 : Adapter3<AggregatedTotalPriceBeforeDelivery> {
  val fieldNames: List<String> = listOf("amount")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AggregatedTotalPriceBeforeDelivery {
    var amount: Double? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        // Only index 0 is mapped; any other result from selectName ends the loop.
        0 -> amount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters) as Double
        else -> break
      }
    }
    // A missing "amount" makes the !! throw a NullPointerException, since the field is required.
    return AggregatedTotalPriceBeforeDelivery(
        amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AggregatedTotalPriceBeforeDelivery,
  ) {
    writer.name("amount")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
