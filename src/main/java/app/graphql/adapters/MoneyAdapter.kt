/*
 * Converts a money value of the subscription savings query, a numeric amount paired with its
 * formatted text, between JSON and the Max1 model; both fields are required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.SubscriptionCalculateSavingsQuery

object MoneyAdapter : Adapter<SubscriptionCalculateSavingsQuery.Max1> {
  val RESPONSE_NAMES = listOf("amount", "formatted")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionCalculateSavingsQuery.Max1 {
    var _amount: Double? = null
    var _formatted: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // DoubleAdapter reads the number as a Double, so an integer such as 5 comes back as 5.0.
        0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, {"amount": 12.5, "formatted": "x"} gives Max1(amount = 12.5, formatted = "x");
    // leaving out either key makes the matching !! throw.
    return SubscriptionCalculateSavingsQuery.Max1(
      amount = _amount!!,
      formatted = _formatted!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionCalculateSavingsQuery.Max1
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("formatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
  }
}
