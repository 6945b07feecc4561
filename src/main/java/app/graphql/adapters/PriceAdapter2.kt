/*
 * Converts BioDiscountAmount to and from a JSON object. It pairs a required numeric amount with a
 * required formatted string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.SubscriptionPremiumSavingsQuery.BioDiscountAmount

object PriceAdapter2 : com.apollographql.apollo3.api.Adapter<BioDiscountAmount> {
  val RESPONSE_NAMES = listOf("amount", "formatted")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      BioDiscountAmount {
    var amount: kotlin.Double? = null
    var formatted: kotlin.String? = null

    // The fields may come in either order, and each matched name sets its local. The loop stops
    // when selectName returns an index not handled below.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters) as kotlin.Double
        1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters) as kotlin.String
        else -> break
      }
    }

    // If amount or formatted is missing, the matching !! throws a NullPointerException instead of
    // returning a partial value.
    return BioDiscountAmount(
      amount = amount!!,
      formatted = formatted!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: BioDiscountAmount,
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

    writer.name("formatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
  }
}
