/*
 * Reads and writes a `SubscriptionPriceFragment` made of two required nested price objects.
 * `fullDuration` goes through `FullDurationAdapter`, and `monthly` goes through `MoneyAdapter2`.
 * Like the other plain objects here, it does not open the surrounding JSON object itself.
 */
package app.ixnobex

import com.apollographql.apollo3.api.obj
import app.ixnobex.SubscriptionPriceFragment.FullDuration
import app.ixnobex.SubscriptionPriceFragment.Monthly

object DurationAdapter {
  fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      SubscriptionPriceFragment {
    var fullDuration: FullDuration? = null
    var monthly: Monthly? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // `obj(false)` opens and closes the nested object around each inner adapter, so those
        // adapters only see its fields.
        0 -> fullDuration = FullDurationAdapter.obj(false).fromJson(reader, customScalarAdapters)
        1 -> monthly = MoneyAdapter2.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both prices are required, so the object is rejected if either key is missing.
    return SubscriptionPriceFragment(
      fullDuration = fullDuration!!,
      monthly = monthly!!
    )
  }

  /**
   * The fields are written in the same order as `RESPONSE_KEYS`. A nested `Adapter` writes each
   * value, and `obj(false)` adds the braces.
   */
  fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: SubscriptionPriceFragment) {
    writer.name("fullDuration")
    FullDurationAdapter.obj(false).toJson(writer, customScalarAdapters, value.fullDuration)
    writer.name("monthly")
    MoneyAdapter2.obj(false).toJson(writer, customScalarAdapters, value.monthly)
  }

  val RESPONSE_KEYS = listOf("fullDuration", "monthly")
}
