/*
 * Converts the Price1 shape to and from JSON under Apollo's Adapter contract, carrying its single
 * "amount" field as a double through DoubleAdapter.
 */
package app.checkout6

import app.checkout6.OrderCalculation.Price1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AmountAdapter2 : Adapter<Price1> {
  val RESPONSE_NAMES = listOf("amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Price1 {
    var _amount: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws if no "amount" key was read, so a response without it fails here instead of
    // producing a Price1.
    return Price1(
      amount = _amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Price1
  ) {
    // Only the name and value are written; opening and closing the enclosing object is left to
    // whoever calls this adapter.
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
