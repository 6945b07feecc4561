package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.doubleAdapter
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.ZalveLiaQuery.AggregatedTotalAdditionalItems

/**
 * Reads one required "amount" as a Double, so an integer in the JSON such as 12 becomes 12.0.
 */
public object AmountAdapter : Adapter3<AggregatedTotalAdditionalItems> {
  public val FIELD_NAMES: List<String> = listOf(
      "amount"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AggregatedTotalAdditionalItems {
    var amount: Double? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> amount = doubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If "amount" is missing, amount!! throws instead of producing a default such as 0.0.
    return AggregatedTotalAdditionalItems(
      amount = amount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AggregatedTotalAdditionalItems) {
    writer.name("amount")
    doubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
