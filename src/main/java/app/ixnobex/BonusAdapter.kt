/*
 * Converts the cards object between JSON and `Cards`, with three optional string fields: `bonus`,
 * `fendatia` and `gall`. `fromJson` accepts the keys in any order, and `toJson` always writes all
 * three in list order, writing null where a value is missing. `CardsAdapter` uses this adapter
 * through `obj(false).nullable()`.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import app.ixnobex.LoyaltyCards.Cards

object BonusAdapter : com.apollographql.apollo3.api.Adapter<Cards> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Cards {
    var bonus: String? = null
    var fendatia: String? = null
    var gall: String? = null
    while (true) {
      // `selectName` returns the position of the next key in `RESPONSE_KEYS`, so each branch
      // number must match its key's place in that list. Any other result ends the loop. A key that
      // never appears leaves its variable null, and `Cards` accepts that.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> bonus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> fendatia = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> gall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Cards(
      bonus,
      fendatia,
      gall
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Cards) {
    writer.name("bonus")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bonus)
    writer.name("fendatia")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fendatia)
    writer.name("gall")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gall)
  }

  /**
   * Adding or reordering names here also requires updating the matching `when` branches in
   * `fromJson`.
   */
  val RESPONSE_KEYS = listOf("bonus", "fendatia", "gall")
}
