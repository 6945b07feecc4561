/*
 * Maps the data root of the set-purchase-stamp-saving-goal mutation: a single required
 * purchaseStampSavingGoalSet object, read and written through StatusResultAdapter4.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SetPurchaseStampSavingGoalMutation
import com.apollographql.apollo3.api.obj

object PurchaseStampSavingGoalSetAdapter : Adapter<SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData> {
  val RESPONSE_KEYS = listOf("purchaseStampSavingGoalSet")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData {
    var purchaseStampSavingGoalSet: SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(false) handles the object's braces around StatusResultAdapter4 without buffering.
        // With no nullable() wrapper, the value must be a JSON object.
        0 -> purchaseStampSavingGoalSet = StatusResultAdapter4.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key is absent, the variable stays null and the !! throws, so a response without this
    // field fails to parse.
    return SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData(
      purchaseStampSavingGoalSet = purchaseStampSavingGoalSet!!,
    )
  }

  /**
   * Writes the field without opening the root object, which the caller does.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData) {
    writer.name("purchaseStampSavingGoalSet")
    StatusResultAdapter4.obj(false).toJson(writer, customScalarAdapters, value.purchaseStampSavingGoalSet)
  }
}
