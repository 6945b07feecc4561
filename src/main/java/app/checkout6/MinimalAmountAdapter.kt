package app.checkout6

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter

/**
 * Unlike the outer item, amount is required here: a missing key makes fromJson throw.
 */
object MinimalAmountAdapter : Adapter3<CheckoutErrorItemData.MinimalAmount> {
  val responseNames = listOf("amount")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
    CheckoutErrorItemData.MinimalAmount {

    var amount: Double? = null

    // Keys other than "amount" end the loop, so only the single field is consumed.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> amount = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The double-bang throws a NullPointerException when the object lacks "amount".
    return CheckoutErrorItemData.MinimalAmount(
      amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutErrorItemData.MinimalAmount,
  ) {
    writer.name("amount")
    Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
