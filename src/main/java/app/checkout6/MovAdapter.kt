package app.checkout6

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter

/**
 * Same shape as MinimalAmountAdapter; amount is required and a missing key throws on read.
 */
object MovAdapter : Adapter3<CheckoutErrorItemData.Mov> {
  val responseNames = listOf("amount")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
    CheckoutErrorItemData.Mov {

    var amount: Double? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> amount = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The double-bang fails fast when "amount" is absent instead of building a Mov with no value.
    return CheckoutErrorItemData.Mov(
      amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutErrorItemData.Mov,
  ) {
    writer.name("amount")
    Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
