/*
 * Converts ZalveLiaQuery's one-field price object between JSON and ZalveLiaQuery.Price1. fromJson
 * reads fields by name until selectName stops matching a listed name, then builds the object.
 * toJson writes the same field back without opening or closing the surrounding object, which is
 * left to the caller.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.DoubleAdapter

object AmountAdapter11 : Adapter<ZalveLiaQuery.Price1> {
  val RESPONSE_NAMES = listOf(
    "amount"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalveLiaQuery.Price1 {
    // Stays null unless "amount" appears, so the !! below makes a missing or null amount fail the
    // whole parse with NullPointerException.
    var amount: Double? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return ZalveLiaQuery.Price1(
      amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ZalveLiaQuery.Price1
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
