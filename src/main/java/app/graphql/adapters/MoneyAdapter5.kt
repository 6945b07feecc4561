/*
 * Converts SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest, a numeric amount paired
 * with a formatted string, between JSON and Kotlin. Both fields are required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.SubscriptionPremiumSavingsQuery

object MoneyAdapter5 : com.apollographql.apollo3.api.Adapter<SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest> {
  val RESPONSE_NAMES = listOf("amount", "formatted")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest {
    // Both start as null so that the end of fromJson can tell whether each field was actually
    // read.
    var amount: Double? = null
    var formatted: String? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! turn a missing "amount" or "formatted" into a NullPointerException. For example, the
    // input {"amount": 4.5} sets amount to 4.5 but then throws on formatted.
    return SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest(
      amount = amount!!,
      formatted = formatted!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SubscriptionPremiumSavingsQuery.AdditionalDorviRelInterest) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("formatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
  }
}
