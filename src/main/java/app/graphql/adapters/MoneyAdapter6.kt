/*
 * Converts a price object, imported here as DepositPrice, to and from JSON. It holds a numeric
 * amount and a display string, and both fields are required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.ZalveLiaQuery.Price2 as DepositPrice

object MoneyAdapter6 : com.apollographql.apollo3.api.Adapter<DepositPrice> {
  val RESPONSE_NAMES = listOf("amount", "formatted")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      DepositPrice {
    var amount: kotlin.Double? = null
    var formatted: kotlin.String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // DoubleAdapter reads the JSON number as a Double, so an amount of 12 comes back as 12.0.
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters) as kotlin.Double
        1 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters) as kotlin.String
        else -> break
      }
    }

    // Each !! throws when its field never appeared, so an object missing either amount or
    // formatted cannot be built.
    return DepositPrice(
      amount = amount!!,
      formatted = formatted!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: DepositPrice,
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

    writer.name("formatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
  }
}
