/*
 * Converts between a JSON object holding a single required "amount" number and Amount1, reading
 * and writing the value through DoubleAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery.Amount1

object AmountAdapter8 : Adapter<Amount1> {
  val responseNames = listOf("amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Amount1 {
    var amount: Double? = null

    // Each listed name fills its local; the else branch, taken when selectName returns no listed
    // index, ends the loop.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing amount leaves the local null, so the !! here throws instead of building Amount1.
    return Amount1(
      amount = amount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Amount1) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
