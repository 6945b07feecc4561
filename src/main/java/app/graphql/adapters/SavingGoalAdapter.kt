/*
 * Handles the root data of the purchase stamp saving goal query, delegating the single
 * purchaseStampSavingGoal object to AmountNameAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetPurchaseStampSavingGoalQuery
import com.apollographql.apollo3.api.nullable

object SavingGoalAdapter : Adapter<GetPurchaseStampSavingGoalQuery.Data> {
  val RESPONSE_NAMES = listOf("purchaseStampSavingGoal")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPurchaseStampSavingGoalQuery.Data {
    var purchaseStampSavingGoal: GetPurchaseStampSavingGoalQuery.PurchaseStampSavingGoal? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() returns null for a JSON null without calling AmountNameAdapter. Otherwise
        // obj() opens the object and AmountNameAdapter reads its fields.
        0 -> purchaseStampSavingGoal = AmountNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Because the goal is optional, a response lacking the field also yields
    // Data(purchaseStampSavingGoal = null) rather than an exception.
    return GetPurchaseStampSavingGoalQuery.Data(
      purchaseStampSavingGoal = purchaseStampSavingGoal
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPurchaseStampSavingGoalQuery.Data) {
    writer.name("purchaseStampSavingGoal")
    AmountNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.purchaseStampSavingGoal)
  }
}
