/*
 * Reads and writes a `LoyaltyCards` wrapper whose single optional `cards` field is handled by
 * `BonusAdapter`. It is a plain object, not an `Adapter`, so its `fromJson` expects the reader to
 * be inside the object already.
 */
package app.ixnobex

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.ixnobex.LoyaltyCards.Cards

object CardsAdapter {
  fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): LoyaltyCards {
    var cards: Cards? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // A missing `cards` key and an explicit JSON null both leave `cards` null.
        0 -> cards = BonusAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    return LoyaltyCards(
      cards = cards
    )
  }

  val RESPONSE_KEYS = listOf("cards")

  fun put(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: LoyaltyCards) {
    writer.name("cards")
    BonusAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.cards)
  }
}
