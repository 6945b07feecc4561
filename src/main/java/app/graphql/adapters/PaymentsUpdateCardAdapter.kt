/*
 * Decodes the debit card alias update mutation's data and encodes it back. The data is one
 * required paymentsUpdateCard object, which ErrorMessageStatusAdapter handles, unbuffered, in both
 * directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql3.UpdateDebitCardAliasMutation

/**
 * Reads and writes UpdateDebitCardAliasMutation's data: its required paymentsUpdateCard, through ErrorMessageStatusAdapter.
 */
object PaymentsUpdateCardAdapter : Adapter<UpdateDebitCardAliasMutation.Data> {
  /**
   * Index 0 is paymentsUpdateCard, and any other selectName result ends the loop.
   */
  val RESPONSE_NAMES = listOf("paymentsUpdateCard")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDebitCardAliasMutation.Data {
    var paymentsUpdateCard: UpdateDebitCardAliasMutation.PaymentsUpdateCard? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> paymentsUpdateCard = ErrorMessageStatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without paymentsUpdateCard makes !! throw NullPointerException.
    return UpdateDebitCardAliasMutation.Data(paymentsUpdateCard = paymentsUpdateCard!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDebitCardAliasMutation.Data) {
    writer.name("paymentsUpdateCard")
    // The field name is written before the nested object, which obj(false) encloses in its own
    // JSON object.
    ErrorMessageStatusAdapter.obj(false).toJson(writer, customScalarAdapters, value.paymentsUpdateCard)
  }
}
