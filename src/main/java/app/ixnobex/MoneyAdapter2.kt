/*
 * Converts the `Monthly` price of a subscription, which holds a numeric `amount` and its display
 * text `formatted`. Both fields are required.
 */
package app.ixnobex

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.ixnobex.SubscriptionPriceFragment.Monthly

object MoneyAdapter2 : com.apollographql.apollo3.api.Adapter<Monthly> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Monthly {
    var amount: Double? = null
    var formatted: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The amount is read as a `Double`. For example, `{"amount":9.99,"formatted":"9.99 €"}`
        // gives `Monthly(9.99, "9.99 €")`.
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A `NullPointerException` is thrown here if either key is missing from the object.
    return Monthly(
      amount!!,
      formatted!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Monthly) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("formatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
  }

  val RESPONSE_KEYS = listOf("amount", "formatted")
}
