/*
 * Converts the PurchaseStampSavingGoalDelete result of DeletePurchaseStampSavingGoalMutation, made
 * of a required status enum and an optional error message. The status string is matched against
 * MutationResultStatus raw values, and unknown strings map to UNKNOWN__. toJson writes the status
 * as its raw string, followed by the message.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.DeletePurchaseStampSavingGoalMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.NullableStringAdapter

object StatusMessageAdapter :
    Adapter<DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete> {
  private val RESPONSE_KEYS = listOf("status", "errorMessage")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete {
    var status: MutationResultStatus? = null
    var errorMessage: String? = null
    // Keys may arrive in either order; the object is built once selectName returns neither 0 nor
    // 1.
    while(true) {
      when(reader.selectName(RESPONSE_KEYS)) {
        0 -> {
          // A JSON null status makes the !! throw NullPointerException before any lookup.
          val rawValue = reader.nextString()!!
          // Unrecognized raw values fall back to UNKNOWN__
          status = MutationResultStatus.values().firstOrNull { it.rawValue == rawValue }
              ?: MutationResultStatus.UNKNOWN__
        }
        // errorMessage may be null or absent, and either case leaves it null in the result.
        1 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> return DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete(
            errorMessage, status!!)
      }
    }
  }

  /**
   * The constructor takes errorMessage before status, which is the reverse of the key order. This
   * method still writes "status" first.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete
  ) {
    writer.name("status")
    writer.value(value.status.rawValue)
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
  }
}
