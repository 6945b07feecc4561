package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.GetPurchaseStampSavingGoalQuery

object SavingGoalAdapter : Adapter<GetPurchaseStampSavingGoalQuery.Data> {
  val RESPONSE_NAMES = listOf("purchaseStampSavingGoal")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetPurchaseStampSavingGoalQuery.Data {
    var purchaseStampSavingGoal: GetPurchaseStampSavingGoalQuery.PurchaseStampSavingGoal? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The goal itself may be null, but a present goal object must parse completely through
        // AmountNameAdapter.
        0 -> purchaseStampSavingGoal = Adapters.nullable(Adapters.nonNull(AmountNameAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key also yields a null goal rather than an error.
    return GetPurchaseStampSavingGoalQuery.Data(
      purchaseStampSavingGoal = purchaseStampSavingGoal
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPurchaseStampSavingGoalQuery.Data) {
    writer.name("purchaseStampSavingGoal")
    Adapters.nullable(Adapters.nonNull(AmountNameAdapter)).toJson(writer, customScalarAdapters, value.purchaseStampSavingGoal)
  }
}
