/*
 * Maps a product's online availability between JSON and BonusProductFragment.Online, with a
 * required status enum and an optional availableFrom string.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.ProductAvailabilityStatus

object StatusAdapter2 : Adapter<BonusProductFragment.Online> {
  val FIELD_NAMES = listOf("status", "availableFrom")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BonusProductFragment.Online {
    var _status: ProductAvailabilityStatus? = null
    var _availableFrom: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The enum is parsed from its raw string with safeValueOf, and nextString()!! throws if
        // status is JSON null.
        0 -> _status = ProductAvailabilityStatus.safeValueOf(reader.nextString()!!)
        1 -> _availableFrom = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! on status throws when the payload had no status field.
    return BonusProductFragment.Online(
      status = _status!!,
      availableFrom = _availableFrom
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusProductFragment.Online) {
    writer.name("status")
    // Writes the enum's rawValue, the same string form that safeValueOf reads on the way in.
    writer.value(value.status.rawValue)
    writer.name("availableFrom")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.availableFrom)
  }
}
