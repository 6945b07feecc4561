/*
 * Reads and writes the Max object of SubscriptionCalculateSavingsQuery, a money value held twice:
 * once as a numeric amount and once as a formatted string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionCalculateSavingsQuery.Max
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

object MoneyAdapter2: Adapter<Max> {
  val RESPONSE_NAMES: List<String> = listOf(
    "amount",
    "formatted",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Max {
    var amount: Double? = null
    var formatted: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // DoubleAdapter reads the number as a Double, so an amount of 12 arrives as 12.0.
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both amount and formatted must be present; they are stored side by side, and nothing here
    // checks that one matches the other.
    return Max(
      amount = amount!!,
      formatted = formatted!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Max) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("formatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
  }
}
