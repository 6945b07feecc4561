package app.ixnobex

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.readNonNull
import app.model4.ProductAvailabilityStatus

/**
 * Reads and writes the "status" and "availableFrom" fields of BonusProductFragment.Online.
 */
object StatusAdapter2 : Adapter3<BonusProductFragment.Online> {
  val FIELD_NAMES = listOf("status", "availableFrom")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): BonusProductFragment.Online {
    var _status: ProductAvailabilityStatus? = null
    var _availableFrom: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Status goes through safeValueOf, so a value this enum doesn't list is mapped rather than
        // rejected here.
        0 -> _status = ProductAvailabilityStatus.safeValueOf(reader.readNonNull("reader", customScalarAdapters, "customScalarAdapters"))
        1 -> _availableFrom = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "status" field makes the !! throw NullPointerException, while a missing
    // "availableFrom" stays null.
    return BonusProductFragment.Online(
      status = _status!!,
      availableFrom = _availableFrom
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BonusProductFragment.Online) {
    writer.name("status")
    writer.value(value.status.rawValue)
    writer.name("availableFrom")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.availableFrom)
  }
}
