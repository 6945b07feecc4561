package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.doubleAdapter
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchTotalPriceQuery.Discount2

/**
 * Reads one required "amount" as a Double; a missing key makes amount!! throw.
 */
public object PointsAmountAdapter : Adapter3<Discount2> {
  public val FIELD_NAMES: List<String> = listOf(
      "amount"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Discount2 {
    var amount: Double? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> amount = doubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return Discount2(
      amount = amount!!
    )
  }

  /**
   * The amount is written back as a Double, so an input of 5 comes out as 5.0.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Discount2) {
    writer.name("amount")
    doubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
