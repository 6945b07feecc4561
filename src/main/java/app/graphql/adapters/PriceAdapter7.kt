package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.GetPurchaseStampSavingGoalQuery

object PriceAdapter7 : Adapter<GetPurchaseStampSavingGoalQuery.Amount2> {
  /**
   * Order must match the `when` branches below: index 0 of selectName is "amount".
   */
  val RESPONSE_NAMES = listOf("amount")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetPurchaseStampSavingGoalQuery.Amount2 {
    var amount: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when the response lacked "amount" or it was not read before the
    // loop ended.
    return GetPurchaseStampSavingGoalQuery.Amount2(
      amount = amount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPurchaseStampSavingGoalQuery.Amount2) {
    writer.name("amount")
    Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
