/*
 * Reads and writes the single amount field of a Mov object as a double, following the same steps
 * as MinimalAmountAdapter but building a Mov.
 */
package app.checkout6

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.DoubleAdapter

object MovAdapter : Adapter<CheckoutErrorItemData.Mov> {
  val responseNames = listOf("amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    CheckoutErrorItemData.Mov {

    var amount: Double? = null

    // Loops until selectName signals the end of the object; a repeated amount overwrites the
    // earlier value.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CheckoutErrorItemData.Mov(
      amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutErrorItemData.Mov,
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
