package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.DeleteDebitCardMutation.Data
import app.graphql3.DeleteDebitCardMutation.PaymentsUpdateCard

/**
 * Reads the delete-card mutation data, whose paymentsUpdateCard field is required.
 */
internal object UpdateCardAdapter : Adapter3<Data> {
  private val RESPONSE_NAMES = listOf(
    "paymentsUpdateCard"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
    var paymentsUpdateCard: PaymentsUpdateCard? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is read by ErrorCodeStatusAdapter and must not be null.
        0 -> paymentsUpdateCard = Adapters.notNull(ErrorCodeStatusAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without the key fails at the !! instead of producing an empty Data.
    return Data(
      paymentsUpdateCard = paymentsUpdateCard!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("paymentsUpdateCard")
    Adapters.notNull(ErrorCodeStatusAdapter, false).toJson(writer, customScalarAdapters, value.paymentsUpdateCard)
  }
}
