/*
 * Maps the data of the delete debit card mutation between JSON and its Data. The single field,
 * paymentsUpdateCard, is a required object handled by ErrorCodeStatusAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.DeleteDebitCardMutation.DeleteDebitCardData as Data
import app.graphql3.DeleteDebitCardMutation.PaymentsUpdateCard
import com.apollographql.apollo3.api.obj

internal object UpdateCardAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf(
    "paymentsUpdateCard"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var paymentsUpdateCard: PaymentsUpdateCard? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> paymentsUpdateCard = ErrorCodeStatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing paymentsUpdateCard key leaves the variable null and the assertion throws, so this
    // mutation result must be present for Data to be built.
    return Data(
      paymentsUpdateCard = paymentsUpdateCard!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("paymentsUpdateCard")
    ErrorCodeStatusAdapter.obj(false).toJson(writer, customScalarAdapters, value.paymentsUpdateCard)
  }
}
