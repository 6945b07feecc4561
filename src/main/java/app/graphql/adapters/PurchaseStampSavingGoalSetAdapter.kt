package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.SetPurchaseStampSavingGoalMutation

/**
 * Wraps the single result object of the set saving goal mutation.
 */
object PurchaseStampSavingGoalSetAdapter : Adapter3<SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData> {
  val RESPONSE_KEYS = listOf("purchaseStampSavingGoalSet")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData {
    var purchaseStampSavingGoalSet: SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The result object is not nullable here, so a JSON null is expected to fail inside the
        // object adapter.
        0 -> purchaseStampSavingGoalSet = Adapters.obj(StatusResultAdapter4, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response missing the result field throws, which is why the field is forced non-null.
    return SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData(
      purchaseStampSavingGoalSet = purchaseStampSavingGoalSet!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData) {
    writer.name("purchaseStampSavingGoalSet")
    Adapters.obj(StatusResultAdapter4, false).toJson(writer, customScalarAdapters, value.purchaseStampSavingGoalSet)
  }
}
