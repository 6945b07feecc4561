package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchTotalPriceQuery

object PriceAmountAdapter : Adapter3<FetchTotalPriceQuery.WithoutDiscount> {
  private val RESPONSE_KEYS = listOf("amount")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      FetchTotalPriceQuery.WithoutDiscount {
    var amount: Double? = null
    // Stops at the first key that is not "amount"; repeated amounts keep the last one.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      amount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
    }
    // Throws when the amount was not present.
    return FetchTotalPriceQuery.WithoutDiscount(amount!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchTotalPriceQuery.WithoutDiscount
  ) {
    writer.name("amount")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
