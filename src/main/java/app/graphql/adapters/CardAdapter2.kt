package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.EnrollGiftCardMutation.Card

/**
 * Gift card result in which cardId is required and cardNumber is optional.
 */
object CardAdapter2: Adapter<Card> {
  val RESPONSE_NAMES: List<String> = listOf(
    "cardId",
    "cardNumber",
  )

  /**
   * An explicit null for cardId fails in stringAdapter, while a missing cardId fails at the !!
   * below.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Card {
    var cardId: String? = null
    var cardNumber: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cardId = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cardNumber = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // cardNumber passes through as null when it is absent.
    return Card(
      cardId = cardId!!,
      cardNumber = cardNumber
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Card) {
    writer.name("cardId")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    writer.name("cardNumber")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
  }
}
