/*
 * Converts the result object of the set-saving-goal mutation between JSON and
 * PurchaseStampSavingGoalSet. It mirrors ErrorStatusAdapter5 but lists status first, so its branch
 * indexes are swapped.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SetPurchaseStampSavingGoalMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.NullableStringAdapter

object StatusResultAdapter4 : Adapter<SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet> {
  val RESPONSE_NAMES = listOf("status", "errorMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet {
    var status: MutationResultStatus? = null
    var errorMessage: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // nextString() reads the raw enum text, and the !! rejects a null read before the
          // lookup.
          val k = reader.nextString()!!
          // The lookup is a linear scan of the enum values, and an unrecognised string becomes
          // UNKNOWN__ instead of throwing.
          status = MutationResultStatus.values().firstOrNull { it.rawValue == k } ?: MutationResultStatus.UNKNOWN__
        }
        1 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // status is required and throws here if it was absent; errorMessage may be null.
    return SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet(
      status = status!!,
      errorMessage = errorMessage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet) {
    writer.name("status")
    writer.value(value.status.rawValue)
    writer.name("errorMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
  }
}
