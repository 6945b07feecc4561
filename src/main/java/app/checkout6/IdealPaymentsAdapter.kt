package app.checkout6

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import graphql.list
import graphql.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdealPaymentsAdapter : Adapter<Prepayments> {
  val RESPONSE_NAMES = listOf("idealPayments")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Prepayments {
    var _idealPayments: List<AppComponent>? = null

    while (true) {
      // Reads fields until the first name not in RESPONSE_NAMES, which ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _idealPayments = IdealPaymentAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Throws if "idealPayments" never appeared, since the loop leaves the list null; an empty
    // array still yields an empty list.
    return Prepayments(_idealPayments!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Prepayments,
  ) {
    writer.name("idealPayments")
    IdealPaymentAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.idealPayments)
  }
}
