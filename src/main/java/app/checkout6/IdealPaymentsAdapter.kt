/*
 * Converts the Prepayments shape to and from JSON by reading and writing its "idealPayments"
 * array, handing each element to DateAmountAdapter.
 */
package app.checkout6

import app.checkout6.OrderCalculation.Prepayments
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdealPaymentsAdapter : Adapter<Prepayments> {
  val RESPONSE_NAMES = listOf("idealPayments")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Prepayments {
    var _idealPayments: List<OrderCalculation.IdealPayment>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() makes DateAmountAdapter read each element as its own JSON object, and list()
        // repeats that across the array.
        0 -> _idealPayments = DateAmountAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // The !! throws when the key never appeared, so a missing list is an error rather than an
    // empty list.
    return Prepayments(_idealPayments!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Prepayments,
  ) {
    writer.name("idealPayments")
    DateAmountAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.idealPayments)
  }
}
