/*
 * Maps the Card returned by EnrollGiftCardMutation to and from JSON: a required cardId and an
 * optional cardNumber.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.EnrollGiftCardMutation.Card
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object CardAdapter2: Adapter<Card> {
  val RESPONSE_NAMES: List<String> = listOf(
    "cardId",
    "cardNumber",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Card {
    var cardId: String? = null
    var cardNumber: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter expects a non-null string, unlike the NullableStringAdapter used for
        // cardNumber on the next branch.
        0 -> cardId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If cardId never appeared, the !! throws, so a response without it fails to parse instead of
    // yielding a card.
    return Card(
      cardId = cardId!!,
      cardNumber = cardNumber
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Card) {
    writer.name("cardId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    writer.name("cardNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
  }
}
