package app.ixnobex

import app.ixnobex.SubscriptionPriceFragment.Monthly

object MoneyAdapter2 : com.apollographql.apollo3.api.Adapter<Monthly> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Monthly {
    var amount: Double? = null
    var formatted: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Amount is read as a Double while formatted is kept as a string.
        0 -> amount = com.apollographql.apollo3.api.Adapters.c.fromJson(reader, customScalarAdapters)
        1 -> formatted = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Amount and formatted text are both required; a missing key throws on the non-null assertion.
    return Monthly(
      amount!!,
      formatted!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Monthly) {
    writer.name("amount")
    com.apollographql.apollo3.api.Adapters.c.toJson(writer, customScalarAdapters, value.amount)
    writer.name("formatted")
    com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.formatted)
  }

  val RESPONSE_KEYS = listOf("amount", "formatted")
}
