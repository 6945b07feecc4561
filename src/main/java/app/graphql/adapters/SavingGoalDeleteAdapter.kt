/*
 * Reads and writes the Data root of DeletePurchaseStampSavingGoalMutation; its single field
 * purchaseStampSavingGoalDelete is a nested object handled by StatusMessageAdapter through
 * obj(false).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.DeletePurchaseStampSavingGoalMutation
import com.apollographql.apollo3.api.obj

object SavingGoalDeleteAdapter : Adapter<DeletePurchaseStampSavingGoalMutation.Data> {
    val fieldNames = listOf(
        "purchaseStampSavingGoalDelete"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePurchaseStampSavingGoalMutation.Data {
  var purchaseStampSavingGoalDelete: DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete? = null

  // Only the key at index 0 is stored; any other result from selectName ends the loop.
  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> purchaseStampSavingGoalDelete = StatusMessageAdapter.obj(false).fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // The nested result is required, so a missing key throws at !!, and toJson always writes it back
  // under the same name.
  return DeletePurchaseStampSavingGoalMutation.Data(
    purchaseStampSavingGoalDelete = purchaseStampSavingGoalDelete!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePurchaseStampSavingGoalMutation.Data) {
  writer.name("purchaseStampSavingGoalDelete")
  StatusMessageAdapter.obj(false).toJson(writer, customScalarAdapters, value.purchaseStampSavingGoalDelete)
}
}
