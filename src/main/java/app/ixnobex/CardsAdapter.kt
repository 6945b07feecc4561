package app.ixnobex

import app.ixnobex.FieldComposable.Cards

object CardsAdapter {
  fun fromJson(reader: K6.f_2, customScalarAdapters: G6.p_2): FieldComposable {
    var cards: Cards? = null
    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        // Cards may be null in the response; an absent or null value leaves cards null.
        0 -> cards = G6.d_2.b(G6.d_2.c(BonusAdapter, false)).a(reader, customScalarAdapters)

        else -> break
      }
    }
    return FieldComposable(
      cards = cards
    )
  }

  val RESPONSE_KEYS = listOf("cards")
}
