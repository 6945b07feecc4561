/*
 * Converts the data of the gift-card delete mutation between JSON and DeleteGiftCardMutation.Data.
 * Its one required field, paymentsUpdateCard, is a nested object whose fields ErrorStatusAdapter6
 * handles. Its value type is PaymentsUpdateCardMutation.PaymentsUpdateCard.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.DeleteGiftCardMutation
import app.graphql3.PaymentsUpdateCardMutation
import com.apollographql.apollo3.api.obj

class PaymentsUpdateCardAdapter3 internal constructor() :
    Adapter<DeleteGiftCardMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteGiftCardMutation.Data {
    var paymentsUpdateCard: PaymentsUpdateCardMutation.PaymentsUpdateCard? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(false) wraps ErrorStatusAdapter6 so that it opens and closes the nested JSON object.
        // The false argument reads the object straight from the stream without buffering it first.
        0 -> paymentsUpdateCard = ErrorStatusAdapter6.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A response without paymentsUpdateCard throws NullPointerException at the !!.
    return DeleteGiftCardMutation.Data(
      paymentsUpdateCard = paymentsUpdateCard!!	
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DeleteGiftCardMutation.Data) {
    writer.name("paymentsUpdateCard")
    // The same obj(false) wrapper as in fromJson is used, so the written object can be read back
    // by this adapter.
    ErrorStatusAdapter6.obj(false).toJson(writer, customScalarAdapters,
        value.paymentsUpdateCard)
  }

  companion object {
    val instance: PaymentsUpdateCardAdapter3 = PaymentsUpdateCardAdapter3()

    val RESPONSE_NAMES: List<String> = listOf("paymentsUpdateCard")
  }
}
