/*
 * Reads and writes the Amount object of the purchase stamp saving goal query, which holds one
 * required double.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetPurchaseStampSavingGoalQuery
import com.apollographql.apollo3.api.DoubleAdapter

object PriceAdapter7 : Adapter<GetPurchaseStampSavingGoalQuery.Amount> {
  val RESPONSE_NAMES = listOf("amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPurchaseStampSavingGoalQuery.Amount {
    var amount: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // amount stays null until this branch runs, so an object without the field reaches the !!
        // below and throws.
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetPurchaseStampSavingGoalQuery.Amount(
      amount = amount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPurchaseStampSavingGoalQuery.Amount) {
    writer.name("amount")
    // Writes the value back under the same name it was read from, so fromJson accepts toJson's
    // output.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
