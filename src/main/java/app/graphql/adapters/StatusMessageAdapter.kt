package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.ReaderUtils
import app.graphql3.DeletePurchaseStampSavingGoalMutation
import app.model4.MutationResultStatus

object StatusMessageAdapter :
    Adapter3<DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete> {
  /**
   * Index 0 is "status" and 1 is "errorMessage"; the branches depend on that order.
   */
  private val RESPONSE_KEYS = listOf("status", "errorMessage")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete {
    var status: MutationResultStatus? = null
    var errorMessage: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_KEYS)) {
        0 -> {
          // Unmatched status strings map to UNKNOWN__, so parsing succeeds for values this enum
          // does not list.
          val rawValue = ReaderUtils.readString(reader, "reader", customScalarAdapters,
              "customScalarAdapters")
          // Unrecognized raw values fall back to UNKNOWN__
          status = MutationResultStatus.values().firstOrNull { it.rawValue == rawValue }
              ?: MutationResultStatus.UNKNOWN__
        }
        1 -> errorMessage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> return DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete(
            errorMessage, status!!)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete
  ) {
    writer.name("status")
    writer.value(value.status.rawValue)
    writer.name("errorMessage")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
  }
}
