/*
 * Converts the full-duration price between JSON and SubscriptionPriceFragment.FullDuration. It
 * reads amount and formatted in any order and writes them back as amount, then formatted.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter

object FullDurationAdapter : Adapter<SubscriptionPriceFragment.FullDuration> {
  val FIELD_NAMES = listOf("amount", "formatted")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPriceFragment.FullDuration {
    var _amount: Double? = null
    var _formatted: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either was absent, the !! here throws instead of building a
    // partial value.
    return SubscriptionPriceFragment.FullDuration(
      amount = _amount!!,
      formatted = _formatted!!
    )
  }

  /**
   * Only the name and value pairs are written, and the surrounding object's begin and end come
   * from the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionPriceFragment.FullDuration) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("formatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
  }
}
