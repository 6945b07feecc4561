package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.GetPaymentGiftCardsQuery.Data
import app.graphql3.GetPaymentGiftCardsQuery.GiftCard

/**
 * Reads the gift card list from the payments query.
 */
internal object GiftCardsAdapter : Adapter3<Data> {
  private val RESPONSE_NAMES = listOf(
    "paymentsGetGiftCards"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
    var paymentsGetGiftCards: List<GiftCard>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list itself and every card in it must be non-null; an empty list is valid.
        0 -> paymentsGetGiftCards = Adapters.list(Adapters.notNull(CardAdapter5, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the key is missing, the !! throws instead of returning no cards.
    return Data(
      paymentsGetGiftCards = paymentsGetGiftCards!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("paymentsGetGiftCards")
    Adapters.list(Adapters.notNull(CardAdapter5, false)).toJson(writer, customScalarAdapters, value.paymentsGetGiftCards)
  }
}
