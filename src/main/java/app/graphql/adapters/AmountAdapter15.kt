/*
 * Converts between a JSON object holding one numeric "amount" field and SellPrice, in both
 * directions, without opening or closing the object itself.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionStatusQuery.SellPrice
import com.apollographql.apollo3.api.DoubleAdapter

internal object AmountAdapter15 : Adapter<SellPrice> {
  val FIELD_NAMES = listOf<String>("amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SellPrice {
    var __amount : Double? = null
    while (true) {
      // selectName returns 0 for "amount" and -1 once the object has no further listed names. For
      // example, {"amount": 2.5} reads 2.5 and then breaks the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  return SellPrice(amount = __amount!!, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SellPrice) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
