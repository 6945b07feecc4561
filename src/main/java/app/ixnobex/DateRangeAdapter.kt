/*
 * Reads a JSON object with startDate, endDate and an optional description into a
 * BonusProductFragment.AvailabilityPeriod, and writes it back with the same names in the same
 * order. Both dates are kept as unparsed strings.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

// region fragment-adapter
object DateRangeAdapter : com.apollographql.apollo3.api.Adapter<BonusProductFragment.AvailabilityPeriod> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      BonusProductFragment.AvailabilityPeriod {
    var startDate: String? = null
    var endDate: String? = null
    var description: String? = null

    // The branch number is the field's position in RESPONSE_NAMES, and any other value from
    // selectName ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // startDate and endDate are required, and !! throws NullPointerException if either is missing.
    // description may be absent or null.
    return BonusProductFragment.AvailabilityPeriod(
      startDate = startDate!!,
      endDate = endDate!!,
      description = description,
    )
  }

  /**
   * Emits name/value pairs only, inside an object the caller has opened. description is written as
   * JSON null when unset.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: BonusProductFragment.AvailabilityPeriod) {
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "startDate",
      "endDate",
      "description",
  )
}
// endregion
