package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.SetPurchaseStampSavingGoalMutation
import app.model4.MutationResultStatus

object StatusResultAdapter4 : Adapter<SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet> {
  val RESPONSE_NAMES = listOf("status", "errorMessage")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet {
    var status: MutationResultStatus? = null
    var errorMessage: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // Status is read as a raw string, then matched against the enum's rawValue.
          val k = ReaderUtils.nextString(reader, "reader", customScalarAdapters, "customScalarAdapters")
          // Any string not matching a known rawValue becomes UNKNOWN__ rather than failing, so
          // newer server values still parse.
          status = MutationResultStatus.values().firstOrNull { it.rawValue == k } ?: MutationResultStatus.UNKNOWN__
        }
        1 -> errorMessage = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only status is required; errorMessage may be absent or null.
    return SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet(
      status = status!!,
      errorMessage = errorMessage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet) {
    writer.name("status")
    // Writes rawValue, so UNKNOWN__ is written as its own rawValue, not the string originally
    // received.
    writer.value(value.status.rawValue)
    writer.name("errorMessage")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
  }
}
