/*
 * Converts the JSON response of the gift-card query to its Data and back. Its one field is an
 * array of objects, and CardAdapter5 handles each element. The list is required, so fromJson fails
 * when it is missing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetPaymentGiftCardsQuery.Data
import app.graphql3.GetPaymentGiftCardsQuery.PaymentsGetGiftCard as GiftCard
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object GiftCardsAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf(
    "paymentsGetGiftCards"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var paymentsGetGiftCards: List<GiftCard>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> paymentsGetGiftCards = CardAdapter5.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the key never appears, the variable stays null and the non-null assertion throws. An
    // absent list is therefore an error, while an empty array gives an empty list.
    return Data(
      paymentsGetGiftCards = paymentsGetGiftCards!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("paymentsGetGiftCards")
    CardAdapter5.obj(false).list().toJson(writer, customScalarAdapters, value.paymentsGetGiftCards)
  }
}
