package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.ZalveLiaQuery

object AmountAdapter5 : Adapter3<ZalveLiaQuery.AggregatedTotalPriceAfterDelivery> {
  private val RESPONSE_KEYS = listOf("amount")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      ZalveLiaQuery.AggregatedTotalPriceAfterDelivery {
    var amount: Double? = null
    // The loop keeps the last "amount" if it repeats and stops at the first other key.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      amount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
    }
    // amount is required; a missing value throws rather than defaulting to zero.
    return ZalveLiaQuery.AggregatedTotalPriceAfterDelivery(amount!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalveLiaQuery.AggregatedTotalPriceAfterDelivery
  ) {
    writer.name("amount")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
