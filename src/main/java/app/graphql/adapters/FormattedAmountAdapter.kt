/*
 * Reads and writes SubscriptionPremiumSavingsQuery's purchase-amount object, which pairs a numeric
 * amount with a display string. Fields are matched by their position in RESPONSE_NAMES, so their
 * order in the JSON does not matter. Both fields are required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionPremiumSavingsQuery
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

object FormattedAmountAdapter :
    Adapter<SubscriptionPremiumSavingsQuery.AddtionalDorviRelPurchaseAmount> {
  /**
   * The order of this list sets the indexes the when branches test: 0 is "amount" and 1 is
   * "formatted". Reordering the list without changing the branches would put values into the wrong
   * variables.
   */
  val RESPONSE_NAMES = listOf(
    "amount",
    "formatted"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionPremiumSavingsQuery.AddtionalDorviRelPurchaseAmount {
    var amount: Double? = null
    var formatted: String? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // For {"amount": 4.5} alone, formatted stays null and its !! throws NullPointerException.
    return SubscriptionPremiumSavingsQuery.AddtionalDorviRelPurchaseAmount(
      amount = amount!!,
      formatted = formatted!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionPremiumSavingsQuery.AddtionalDorviRelPurchaseAmount
  ) {
    // Fields are always written amount first, whatever order they were read in.
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("formatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
  }
}
